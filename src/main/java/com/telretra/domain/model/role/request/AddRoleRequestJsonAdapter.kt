/*
 * Reads and writes AddRoleRequest JSON, with one String adapter shared by role and account and a
 * boxed Int adapter for id. fromJson fills locals key by key and skips unknown keys. It builds the
 * request after the closing brace, leaving missing keys null. toJson always writes all three keys
 * in a fixed order.
 */
package com.telretra.domain.model.role.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddRoleRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddRoleRequest>() {
  /**
   * The index order must match the when branches: role 0, account 1, id 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("role", "account", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "role")

  /**
   * A boxed Integer lets a missing id stay null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): AddRoleRequest {
    var role: String? = null
    var account: String? = null
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> role = stringAdapter.fromJson(reader)
        1 -> account = stringAdapter.fromJson(reader)
        2 -> id = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddRoleRequest(
        role = role,
        account = account,
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value: AddRoleRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("role")
    stringAdapter.toJson(writer, value.role)
    writer.name("account")
    stringAdapter.toJson(writer, value.account)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * 36 is 21 for the prefix, 14 for the class name and 1 for the bracket.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("AddRoleRequest").append(')') }
}
