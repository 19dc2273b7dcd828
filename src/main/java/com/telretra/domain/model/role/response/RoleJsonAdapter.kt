/*
 * Converts a Role to and from a JSON object with six string-valued keys. fromJson reads members in
 * whatever order they arrive, matches each name by index against options, and decodes every value
 * through one shared string adapter. Unknown keys are skipped, and absent keys leave their field
 * null. toJson emits the same six keys in a fixed order.
 */
package com.telretra.domain.model.role.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Role].
 */
internal class RoleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Role>() {
  /**
   * Indices must line up with the when branches in fromJson (0 is resource_uri, 5 is permissions),
   * so reordering one side alone swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resource_uri", "id", "name",
      "created_at", "updated_at", "permissions")

  /**
   * Shared by all six properties; the "resource_uri" argument only labels the lookup in error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "resource_uri")

  public override fun fromJson(reader: JsonReader): Role {
    var resourceUri: String? = null
    var id: String? = null
    var name: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var permissions: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> resourceUri = stringAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        3 -> createdAt = stringAdapter.fromJson(reader)
        4 -> updatedAt = stringAdapter.fromJson(reader)
        5 -> permissions = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Role(
        resource_uri = resourceUri,
        id = id,
        name = name,
        created_at = createdAt,
        updated_at = updatedAt,
        permissions = permissions,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Role?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resource_uri")
    stringAdapter.toJson(writer, value_.resource_uri)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.created_at)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updated_at)
    writer.name("permissions")
    stringAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }

  /**
   * Capacity 26 equals 21 + 4 + 1 characters, the exact length of the result.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Role").append(')')
  }
}
