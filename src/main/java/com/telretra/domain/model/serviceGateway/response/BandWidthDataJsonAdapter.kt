/*
 * Converts BandWidthData to and from JSON with Moshi, handing the nested attributes object to the
 * BandWidthAttributes adapter from the same Moshi instance. id and type share one String adapter;
 * every field is optional, so missing keys leave nulls and unknown keys are skipped.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BandWidthDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BandWidthData>() {
  /**
   * Indices 0, 1 and 2 here map to attributes, id and type in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")

  private val attributesAdapter: JsonAdapter<BandWidthAttributes?> =
      moshi.adapter(BandWidthAttributes::class.java, emptySet(), "attributes")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): BandWidthData {
    var attributes: BandWidthAttributes? = null
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attributes = attributesAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // For an unlisted key such as "links", the name and its whole value, nested or not, are
          // consumed so the loop resumes at the next field.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BandWidthData(
        attributes = attributes,
        id = id,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: BandWidthData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("BandWidthData").append(')')
  }
}
