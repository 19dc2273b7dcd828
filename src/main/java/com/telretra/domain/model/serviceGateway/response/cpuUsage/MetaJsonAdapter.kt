/*
 * Reads and writes the meta object of a CPU usage response, whose only known key is pagination.
 * Its value is passed to a Pagination adapter fetched from Moshi once, at construction, and every
 * other key is skipped.
 */
package com.telretra.domain.model.serviceGateway.response.cpuUsage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pagination")

  private val paginationAdapter: JsonAdapter<Pagination?> =
      moshi.adapter(Pagination::class.java, emptySet(), "pagination")

  public override fun fromJson(reader: JsonReader): Meta {
    var pagination: Pagination? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pagination = paginationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Meta(
        pagination = pagination,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Meta?) {
    if (value == null) {
      // Unlike reading, writing refuses a null Meta and throws. A null pagination inside a Meta is
      // still handed on to the nested adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pagination")
    paginationAdapter.toJson(writer, value.pagination)
    writer.endObject()
  }

  /**
   * Capacity 26 is exactly the label's length: 21 characters for the prefix, 4 for Meta and 1 for
   * the parenthesis.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Meta").append(')') }
}
