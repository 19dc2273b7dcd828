/*
 * Converts BandWidthMeta to and from JSON with Moshi, reading and writing its single pagination
 * field through the BandWidthPagination adapter from the shared Moshi instance.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BandWidthMetaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BandWidthMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pagination")

  private val paginationAdapter: JsonAdapter<BandWidthPagination?> =
      moshi.adapter(BandWidthPagination::class.java, emptySet(), "pagination")

  /**
   * An object without a pagination key, or with only unknown keys, still yields a BandWidthMeta
   * whose pagination is null.
   */
  override fun fromJson(reader: JsonReader): BandWidthMeta {
    var pagination: BandWidthPagination? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pagination = paginationAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BandWidthMeta(
        pagination = pagination
    )
  }

  /**
   * Only a non-null BandWidthMeta is accepted; the pagination value itself may be null and is
   * passed on to its adapter.
   */
  override fun toJson(writer: JsonWriter, value: BandWidthMeta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pagination")
    paginationAdapter.toJson(writer, value.pagination)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("BandWidthMeta").append(')')
  }
}
