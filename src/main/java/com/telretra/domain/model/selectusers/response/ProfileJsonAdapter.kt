/*
 * Converts a Profile to and from a JSON object with id and account string keys, both read and
 * written through one string adapter obtained from Moshi. Keys may arrive in any order; any others
 * are skipped, and missing ones leave null.
 */
package com.telretra.domain.model.selectusers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Profile].
 */
internal class ProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Profile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "account")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The next token must be an object or beginObject fails; endObject succeeds only because the
   * loop has consumed every member.
   */
  public override fun fromJson(reader: JsonReader): Profile {
    var id: String? = null
    var account: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> account = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Profile(
        id = id,
        account = account,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Profile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("account")
    stringAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  /**
   * 29 is the exact length: 21 for the prefix, 7 for "Profile", 1 for ')'.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Profile").append(')')
  }
}
