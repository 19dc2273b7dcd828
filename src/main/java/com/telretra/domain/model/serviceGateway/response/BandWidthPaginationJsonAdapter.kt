/*
 * Converts BandWidthPagination to and from JSON with Moshi, using one String adapter for both
 * before and after. Neither key is required: absent keys leave null, unknown keys are skipped.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BandWidthPaginationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BandWidthPagination>() {
  /**
   * selectName returns 0 for before and 1 for after, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("before", "after")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "before")

  override fun fromJson(reader: JsonReader): BandWidthPagination {
    var before: String? = null
    var after: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> before = stringAdapter.fromJson(reader)
        1 -> after = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BandWidthPagination(
        before = before,
        after = after
    )
  }

  /**
   * Writes before then after; null values still reach the string adapter, and the writer's
   * settings decide whether they appear.
   */
  override fun toJson(writer: JsonWriter, value: BandWidthPagination?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("before")
    stringAdapter.toJson(writer, value.before)
    writer.name("after")
    stringAdapter.toJson(writer, value.after)
    writer.endObject()
  }

  /**
   * 41 = 21 for the prefix and paren, 19 for BandWidthPagination, 1 closing paren.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("BandWidthPagination").append(')')
  }
}
