/*
 * Converts GetAllSubAccountResponse to and from a JSON object with a single data key. fromJson
 * walks the object's names, hands the data value to a list adapter that decodes each element as
 * SubAccountData, and skips any other key. toJson writes the data name followed by the list or
 * null.
 */
package com.telretra.domain.model.getSubAccounts.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// Code written by the Moshi annotation processor. Don't modify, you've been warned!
class GetAllSubAccountResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAllSubAccountResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Built once per adapter from the Moshi instance for the parameterized type
   * List<SubAccountData>.
   */
  private val dataAdapter: JsonAdapter<List<SubAccountData>?> =
      moshi.adapter<List<SubAccountData>?>(Types.newParameterizedType(List::class.java,
      SubAccountData::class.java), emptySet(), "data")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetAllSubAccountResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetAllSubAccountResponse {
    // Left null when the data key is absent, so an empty object yields a response with null data.
    var data: List<SubAccountData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAllSubAccountResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: GetAllSubAccountResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
