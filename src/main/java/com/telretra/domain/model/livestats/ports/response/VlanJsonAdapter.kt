/*
 * Converts a Vlan to and from a JSON object with untagged and tagged integer lists. One list
 * adapter serves both keys. A bitmask of the keys that appeared picks the plain constructor, or a
 * cached synthetic constructor that applies the empty-list defaults.
 */
package com.telretra.domain.model.livestats.ports.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VlanJsonAdapter(moshi: Moshi) : JsonAdapter<Vlan>() {
  private val options: JsonReader.Options = JsonReader.Options.of("untagged", "tagged")

  /**
   * Shared by untagged and tagged; the adapter name only labels the first of them.
   */
  private val intListAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "untagged")

  @Volatile
  private var constructorCache: Constructor<Vlan>? = null

  /**
   * 26 is the result length: 21 prefix characters, 4 for Vlan and the parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Vlan").append(')')
  }

  override fun fromJson(reader: JsonReader): Vlan? {
    var untagged: List<Int>? = null
    var tagged: List<Int>? = null
    // For example, input with only untagged gives 0xfffffffe, so the synthetic constructor makes
    // tagged an empty list. An explicit null still clears its bit and stays null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          untagged = intListAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          tagged = intListAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
 
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both keys appeared.
    if (mask0 == 0xfffffffc.toInt()) {
      return Vlan(
        untagged = untagged,
        tagged = tagged
        )
    }
    val localConstructor: Constructor<Vlan> = this.constructorCache ?:
        Vlan::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
    return localConstructor.newInstance(untagged, tagged, mask0, null)
  }

  override fun toJson(
    writer: JsonWriter,
    value: Vlan?
  ) {
    // Null is rejected; wrap this adapter with nullSafe to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("untagged")
    intListAdapter.toJson(writer, value.untagged)
    writer.name("tagged")
    intListAdapter.toJson(writer, value.tagged)
    writer.endObject()
  }
}
