/*
 * Converts ProfileMeta to and from a JSON object with a single "count" key, handing the number
 * itself to an Int adapter obtained from the Moshi instance given at construction. Reading leaves
 * count null when the key is absent and skips any other key. Writing always emits the count key,
 * whatever its value.
 */
package com.telretra.user_profile.network.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProfileMetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  private val countAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "count")

  /**
   * The capacity matches the text exactly: 21 characters of prefix, 11 for ProfileMeta and 1 for
   * the closing parenthesis give 33.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProfileMeta").append(')')
    }

  public override fun fromJson(reader: JsonReader): ProfileMeta {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = countAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProfileMeta(
      count = count
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProfileMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
