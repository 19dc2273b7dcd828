/*
 * Converts Role to and from a JSON object keyed by id, name and resource_uri. fromJson fills three
 * nullable locals in any key order and never fails on a missing key. writeJson writes the three
 * keys in options order.
 */
package com.telretra.domain.model.ncmUsers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RoleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Role>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "resource_uri")

  /**
   * This adapter is shared by all three fields, since each one is a nullable String.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun toJson(writer: JsonWriter, value: Role?) = writeJson(writer, value)

  override fun fromJson(reader: JsonReader): Role {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var resourceUri: String? = null
    while (reader.hasNext()) {
      // Branch numbers follow the options list, so branch 2 maps the snake_case key resource_uri
      // into the resourceUri local.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
        }

        1 -> {
          name = stringAdapter.fromJson(reader)
        }

        2 -> {
          resourceUri = stringAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Role(
        id = id,
        name = name,
        resource_uri = resourceUri
        )
  }

  fun writeJson(writer: JsonWriter, role: Role?) {
    // Null is rejected here, so callers that may pass null need the nullSafe wrapper named in the
    // message.
    if (role == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, role.id)
    writer.name("name")
    stringAdapter.toJson(writer, role.name)
    writer.name("resource_uri")
    stringAdapter.toJson(writer, role.resource_uri)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(26).append("GeneratedJsonAdapter(").append("Role").append(')').toString()
}
