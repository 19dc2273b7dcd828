/*
 * Converts SubAccountData to and from a JSON object with id, type and attributes keys. fromJson
 * reads the two strings through one string adapter, delegates the attributes object to the
 * SubAccountAttributes adapter obtained from Moshi, and skips unknown keys. toJson writes the same
 * three names in that order.
 */
package com.telretra.domain.model.getSubAccounts.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Code written by the Moshi annotation processor. Don't modify, you've been warned!
class SubAccountDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubAccountData>() {
  /**
   * Indices 0, 1 and 2 from selectName map to id, type and attributes in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  private val attributesAdapter: JsonAdapter<SubAccountAttributes?> =
      moshi.adapter<SubAccountAttributes?>(SubAccountAttributes::class.java, emptySet(),
      "attributes")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SubAccountData").append(')') }

  override fun fromJson(reader: JsonReader): SubAccountData {
    var id: String? = null
    var type: String? = null
    var attributes: SubAccountAttributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        // type reuses idAdapter since both are nullable strings.
        1 -> type = idAdapter.fromJson(reader)
        2 -> attributes = attributesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key missing from the object leaves its property null.
    return SubAccountData(
        id = id,
        type = type,
        attributes = attributes
    )
  }

  override fun toJson(writer: JsonWriter, value: SubAccountData?) {
    // Throws rather than writing JSON null for a null value.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("type")
    idAdapter.toJson(writer, value.type)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
