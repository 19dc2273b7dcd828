/*
 * Reads and writes a SiteStatusData JSON object with the keys attributes, id and type. Each key is
 * matched by its position in the options table, and its value is handed to a nested adapter
 * fetched from the Moshi instance once, at construction. The SiteStatusAttributes adapter handles
 * the attributes object, and a single String adapter serves both id and type. No state is kept
 * between calls.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SiteStatusDataJsonAdapter(moshi: Moshi) : JsonAdapter<SiteStatusData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attributes","id","type")

  private val attributesAdapter: JsonAdapter<SiteStatusAttributes?> =
      moshi.adapter(SiteStatusAttributes::class.java, emptySet(), "attributes")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  public override fun fromJson(reader: JsonReader): SiteStatusData {
    var attributes: SiteStatusAttributes? = null
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0, 1 or 2 for the key's position in options and -1 for any other key. A
      // key missing from the input leaves its field null, and a repeated key keeps the last value
      // read.
      when (reader.selectName(options)) {
        0 -> attributes = attributesAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SiteStatusData(
        attributes = attributes,
        id = id,
        type = type,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SiteStatusData?) {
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

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SiteStatusData").append(')') }
}
