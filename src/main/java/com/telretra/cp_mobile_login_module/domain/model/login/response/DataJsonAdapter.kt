/*
 * Converts Data to and from JSON with Moshi. It hands the nested attributes object to an
 * Attributes adapter obtained from the same Moshi instance, and the id and type strings to one
 * shared String adapter. Reading records in a bitmask which of the three keys appeared. It then
 * uses the direct constructor when all three did, and otherwise a cached reflective constructor
 * that fills in defaults.
 */
package com.telretra.cp_mobile_login_module.domain.model.login.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class DataJsonAdapter internal constructor(
  moshi: Moshi
) : JsonAdapter<Data>() {
  /**
   * The order fixes selectName results: attributes 0, id 1, type 2, unknown -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")

  /**
   * Resolved once in the constructor, so decoding each nested object needs no further Moshi
   * lookup.
   */
  private val attributesAdapter: JsonAdapter<Attributes?> =
      moshi.adapter(Attributes::class.java, emptySet(), "attributes")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorCache: Constructor<Data>? = null

  /**
   * 26 = 21 prefix characters + 4 for "Data" + 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(26)
      .append("GeneratedJsonAdapter(").append("Data").append(')')
      .toString()

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Data {
    reader.beginObject()
    var attributes: Attributes? = null
    var id: String? = null
    var type: String? = null
    // Starts with every bit set; bits 0, 1 and 2 are cleared as attributes, id and type are read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attributes = attributesAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name, even when that
          // value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means bits 0 to 2 were all cleared, so every key was seen.
    if (mask0 == -8) {
      return Data(
          attributes = attributes,
          id = id,
          type = type
      )
    }
    // Example: {"id":"7","type":"t"} gives mask0 = -1 & ~2 & ~4 = -7. Bit 0 stays set, so this
    // constructor gives attributes its null default. The trailing null fills the marker parameter.
    val localConstructor: Constructor<Data> = this.constructorCache ?:
        Data::class.java.getDeclaredConstructor(Attributes::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
    return localConstructor.newInstance(
        attributes,
        id,
        type,
        mask0,
        null
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: Data?) {
    // A null root value is rejected; nullSafe() is the way to accept it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    attributesAdapter.toJson(writer, value_.attributes)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
