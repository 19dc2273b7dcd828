/*
 * Converts Profile to and from a JSON object with the keys id and account. It reads with a
 * name-matching loop and writes both keys in a fixed order.
 */
package com.telretra.domain.model.ncmUsers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Profile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "account")

  /**
   * Both fields are strings, so this single adapter reads and writes id and account.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun toJson(writer: JsonWriter, value: Profile?) = writeJson(writer, value)

  override fun fromJson(reader: JsonReader): Profile {
    reader.beginObject()
    var id: String? = null
    var account: String? = null
    while (reader.hasNext()) {
      // Keys may come in any order. Branch 0 is id and branch 1 is account, following options, and
      // unknown keys are skipped along with their values.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
        }

        1 -> {
          account = stringAdapter.fromJson(reader)
        }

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
        account = account
        )
  }

  fun writeJson(writer: JsonWriter, profile: Profile?) {
    if (profile == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, profile.id)
    writer.name("account")
    stringAdapter.toJson(writer, profile.account)
    writer.endObject()
  }

  /**
   * The capacity of 29 equals the length of GeneratedJsonAdapter(Profile).
   */
  override fun toString(): String = StringBuilder(29).append("GeneratedJsonAdapter(").append("Profile").append(')').toString()
}
