/*
 * Converts SwitchCredentialResponse to and from a JSON object whose only known key is data, and
 * hands the nested object to the adapter Moshi supplies for SwitchCredentialResponseData. An
 * absent data key gives data null. A data object that is present must still carry attributes, or
 * fromJson throws.
 */
package com.telretra.domain.model.switchcredential

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SwitchCredentialResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SwitchCredentialResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The target type is nullable, so this wrapper itself never demands data. Only the nested
   * adapter enforces its own attributes rule.
   */
  private val dataAdapter: JsonAdapter<SwitchCredentialResponseData?> =
      moshi.adapter(SwitchCredentialResponseData::class.java, emptySet(), "data")

  override fun toJson(writer: JsonWriter, value: SwitchCredentialResponse?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SwitchCredentialResponse {
    reader.beginObject()
    var data: SwitchCredentialResponseData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Any exception from the nested adapter, such as a missing attributes, propagates out of
        // this fromJson unchanged.
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SwitchCredentialResponse(
        data = data
    )
  }

  /**
   * 46 is 21 prefix characters, plus 24 for the type name, plus one.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SwitchCredentialResponse").append(')')
    }
}
