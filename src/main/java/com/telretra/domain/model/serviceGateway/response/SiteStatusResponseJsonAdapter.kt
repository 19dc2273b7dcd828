/*
 * Reads and writes the SiteStatusResponse wrapper, whose only known key is data, a JSON array of
 * SiteStatusData objects. The array goes through a List adapter, which hands each element to the
 * SiteStatusData adapter. Any other key is skipped along with its value.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SiteStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SiteStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Types.newParameterizedType keeps SiteStatusData as the element type, which a plain List class
   * would lose to erasure.
   */
  private val listAdapter: JsonAdapter<List<SiteStatusData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SiteStatusData::class.java), emptySet(), "data")

  public override fun fromJson(reader: JsonReader): SiteStatusResponse {
    var data: List<SiteStatusData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SiteStatusResponse(
        data = data,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SiteStatusResponse?) {
    // A null response is rejected here rather than written as JSON null. Callers that need null
    // output must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SiteStatusResponse").append(')') }
}
