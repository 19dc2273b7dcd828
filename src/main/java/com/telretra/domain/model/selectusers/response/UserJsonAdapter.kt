/*
 * Converts a User to and from a JSON object with four string keys and a nested profile object.
 * fromJson reads members in any order, routing the string keys through one shared adapter and
 * profile through Moshi's Profile adapter. Unrecognised keys are skipped and missing ones stay
 * null. toJson writes all five keys in a fixed order.
 */
package com.telretra.domain.model.selectusers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [User].
 */
internal class UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<User>() {
  /**
   * Index positions 0 to 4 must match the when branches; for example, "username" is index 3, so it
   * fills username.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "first_name",
      "last_name", "username", "profile")

  /**
   * Serves email, first_name, last_name and username; "email" only labels the lookup for error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "email")

  private val profileAdapter: JsonAdapter<Profile?> =
      moshi.adapter(Profile::class.java, emptySet(), "profile")

  public override fun fromJson(reader: JsonReader): User {
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var username: String? = null
    var profile: Profile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader)
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> lastName = stringAdapter.fromJson(reader)
        3 -> username = stringAdapter.fromJson(reader)
        4 -> profile = profileAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return User(
        email = email,
        first_name = firstName,
        last_name = lastName,
        username = username,
        profile = profile,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.first_name)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.last_name)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }

  /**
   * 26 = 21 + 4 + 1 characters, the exact length.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')')
  }
}
