/*
 * Converts SwitchCredentialRequest to and from a JSON object whose only known key is data, and
 * hands the nested value to the adapter Moshi supplies for SwitchCredentialData. toJson always
 * writes the data name. fromJson skips every other key and leaves data null when the key is
 * absent.
 */
package com.telretra.domain.model.switchcredential

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SwitchCredentialRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SwitchCredentialRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SwitchCredentialData?> =
      moshi.adapter(SwitchCredentialData::class.java, emptySet(), "data")

  override fun toJson(writer: JsonWriter, value: SwitchCredentialRequest?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SwitchCredentialRequest {
    reader.beginObject()
    var data: SwitchCredentialData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If data appears more than once, the last value wins. The nested adapter reads the entire
        // value before the loop continues.
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SwitchCredentialRequest(
        data = data
    )
  }

  /**
   * 45 is 21 prefix characters, plus 23 for the type name, plus one.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SwitchCredentialRequest").append(')')
    }
}
