/*
 * Converts between JSON objects and User values in both directions, using field adapters obtained
 * from the Moshi instance once, at construction. Reading accepts keys in any order and stores each
 * known one in a local. It builds the User after the closing brace, so absent keys stay null.
 * Writing emits all eight keys in a fixed order.
 */
package com.telretra.domain.model.ncmUsers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * The position of each name is the index selectName returns, so the when branches must keep this
   * order; for example, "is_active" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "first_name",
      "id", "is_active", "last_name", "resource_uri", "username", "profile")

  /**
   * One String adapter serves all six text fields; the field name only labels lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_active")

  private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java,
      emptySet(), "profile")

  override fun fromJson(reader: JsonReader): User {
    var email: String? = null
    var firstName: String? = null
    var id: String? = null
    var isActive: Boolean? = null
    var lastName: String? = null
    var resourceUri: String? = null
    var username: String? = null
    var profile: Profile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier local, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader)
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> id = stringAdapter.fromJson(reader)
        3 -> isActive = booleanAdapter.fromJson(reader)
        4 -> lastName = stringAdapter.fromJson(reader)
        5 -> resourceUri = stringAdapter.fromJson(reader)
        6 -> username = stringAdapter.fromJson(reader)
        7 -> profile = profileAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value is skipped, even a nested object or array, which leaves the reader on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return User(
        email = email,
        firstName = firstName,
        id = id,
        isActive = isActive,
        lastName = lastName,
        resourceUri = resourceUri,
        username = username,
        profile = profile
    )
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    // Only a non-null User can be written; nullable positions need the adapter wrapped with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("resource_uri")
    stringAdapter.toJson(writer, value.resourceUri)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("profile")
    profileAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  /**
   * The capacity 26 is the exact length: 21 for "GeneratedJsonAdapter(", 4 for "User" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("User").append(')') }
}
