/*
 * Reads and writes the top-level CPU usage response, where data is a JSON array of Data entries
 * and meta is a Meta object. Reading descends from here through the list adapter to each Data and
 * its Attributes, and through the Meta adapter to Pagination. Each nested adapter is fetched from
 * the Moshi instance once, at construction.
 */
package com.telretra.domain.model.serviceGateway.response.cpuUsage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CpuUsageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CpuUsageResponse>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("data","meta")

  private val listAdapter: JsonAdapter<List<Data>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java),
      emptySet(), "data")

  private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java,
      emptySet(), "meta")

  public override fun fromJson(reader: JsonReader): CpuUsageResponse {
    var data: List<Data>? = null
    var meta: Meta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = listAdapter.fromJson(reader)
        1 -> meta = metaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value of an unknown key, nested objects and arrays
          // included, so extra fields in the input do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CpuUsageResponse(
        data = data,
        meta = meta,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: CpuUsageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value.data)
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CpuUsageResponse").append(')') }
}
