/*
 * Converts Attributes to and from JSON with Moshi. fromJson walks the object key by key and
 * decodes each known key through one shared String adapter. As it goes, it clears that field's bit
 * in a presence mask. It then builds the instance either with the plain constructor or through
 * Kotlin's default-arguments constructor, which it finds by reflection and caches. toJson writes
 * the three keys in a fixed order.
 */
package com.telretra.cp_mobile_login_module.domain.model.login.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class AttributesJsonAdapter internal constructor(
  moshi: Moshi
) : JsonAdapter<Attributes>() {
  /**
   * Positions here are what selectName returns: result 0, token 1, state 2; any other name yields
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "token", "state")

  /**
   * A single String adapter serves all three fields, since they share one type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "result")

  /**
   * Holds the reflective lookup result after first use. The field is volatile, so a constructor
   * stored by one thread is visible to others.
   */
  @Volatile
  private var constructorCache: Constructor<Attributes>? = null

  /**
   * Capacity 32 is the exact result length: 21 prefix characters, 10 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(32)
      .append("GeneratedJsonAdapter(").append("Attributes").append(')')
      .toString()

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Attributes {
    reader.beginObject()
    var result: String? = null
    var token: String? = null
    var state: String? = null
    // All bits start set, and each key read clears its bit, so a bit still set marks a field
    // absent from the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; its bit is already cleared, so the mask does
      // not change.
      when (reader.selectName(options)) {
        0 -> {
          result = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          token = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          state = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 1, 2 and 4 cleared is -8, which means every key was present, so the plain
    // constructor suffices.
    if (mask0 == -8) {
      return Attributes(
          result = result,
          token = token,
          state = state
      )
    }
    // Otherwise the constructor with a trailing Int mask and marker applies defaults for the set
    // bits. For example, {"token":"x"} leaves mask0 = -3, so result and state take their null
    // defaults.
    val localConstructor: Constructor<Attributes> = this.constructorCache ?:
        Attributes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorCache = it }
    return localConstructor.newInstance(
        result,
        token,
        state,
        mask0,
        null
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: Attributes?) {
    // A null root value is rejected here; callers wrap the adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null field values still go through stringAdapter, and the writer's serializeNulls setting
    // decides whether they appear as JSON null or are dropped.
    writer.name("result")
    stringAdapter.toJson(writer, value_.result)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
