/*
 * Converts ProfileRoleData to and from JSON, tracking in a bit mask which of the two keys were
 * present so that missing ones take the class defaults. When both keys are read, it calls the
 * primary constructor directly. Otherwise it falls back to a constructor that takes the mask and
 * applies defaults for the set bits. That constructor is looked up by reflection once and then
 * cached.
 */
package com.telretra.user_profile.network.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class ProfileRoleDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileRoleData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "type")

  // Cached synthetic constructor that applies default values for missing fields.
  @Volatile
  private var constructorRef: Constructor<ProfileRoleData>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProfileRoleData").append(')')
    }

  public override fun fromJson(reader: JsonReader): ProfileRoleData {
    var type: String? = null
    var id: String? = null
    // Starts with every bit set. Reading type clears bit 0 and reading id clears bit 1, even when
    // the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only id is present, the mask is 0xfffffffd rather than 0xfffffffc. Bit 0 stays
    // set, so the fallback constructor supplies the default for type.
    return if (mask0 == 0xfffffffc.toInt()) {
      ProfileRoleData(
        type = type,
        id = id
      )
    } else {
      val localConstructor: Constructor<ProfileRoleData> = this.constructorRef ?: ProfileRoleData::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        type,
        id,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ProfileRoleData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
