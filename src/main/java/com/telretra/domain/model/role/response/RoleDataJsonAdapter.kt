/*
 * Reads and writes RoleData JSON. The nested "role" object goes through a Role adapter from Moshi,
 * and one String adapter handles account, id and resource_uri. fromJson accepts keys in any order,
 * skips unknown ones and leaves missing ones null before building the result. toJson always writes
 * the four keys in declaration order.
 */
package com.telretra.domain.model.role.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RoleDataJsonAdapter(moshi: Moshi) : JsonAdapter<RoleData>() {
  /**
   * Indices 0 to 3 follow this order and select the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("role", "account", "id",
      "resource_uri")

  private val roleAdapter: JsonAdapter<Role> = moshi.adapter(Role::class.java,
      emptySet(), "role")

  /**
   * The name "account" only labels lookup errors, since the same adapter also serves id and
   * resource_uri.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "account")

  override fun fromJson(reader: JsonReader): RoleData {
    var role: Role? = null
    var account: String? = null
    var id: String? = null
    var resourceUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> role = roleAdapter.fromJson(reader)
        1 -> account = stringAdapter.fromJson(reader)
        2 -> id = stringAdapter.fromJson(reader)
        3 -> resourceUri = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The camelCase local resourceUri fills the snake_case property resource_uri.
    return RoleData(
        role = role,
        account = account,
        id = id,
        resource_uri = resourceUri
    )
  }

  override fun toJson(writer: JsonWriter, value: RoleData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("role")
    roleAdapter.toJson(writer, value.role)
    writer.name("account")
    stringAdapter.toJson(writer, value.account)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("resource_uri")
    stringAdapter.toJson(writer, value.resource_uri)
    writer.endObject()
  }

  /**
   * 30 is 21 for the prefix, 8 for the class name and 1 for the bracket.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("RoleData").append(')') }
}
