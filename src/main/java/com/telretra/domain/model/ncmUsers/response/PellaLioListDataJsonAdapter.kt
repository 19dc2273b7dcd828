/*
 * Converts PellaLioListData to and from a JSON object with seven named keys. fromJson collects
 * each matched key into a nullable local and builds the entry once the object closes. editable is
 * the only key whose absence or null value stops parsing. writeJson emits all seven keys in a
 * fixed order, and authActors is neither read nor written, so parsed entries keep its default of
 * null.
 */
package com.telretra.domain.model.ncmUsers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PellaLioListDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PellaLioListData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account", "active", "id",
      "resource_uri", "role", "user", "editable")

  /**
   * One String adapter is shared by account, id and resource_uri.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "account")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

  private val roleAdapter: JsonAdapter<Role?> = moshi.adapter(Role::class.java, emptySet(),
      "role")

  private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "user")

  /**
   * Unlike nullableBooleanAdapter, this adapter uses the primitive boolean type, because editable
   * is non-null in the model.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "editable")

  override fun toJson(writer: JsonWriter, value: PellaLioListData?) = writeJson(writer, value)

  override fun fromJson(reader: JsonReader): PellaLioListData {
    reader.beginObject()
    var account: String? = null
    var active: Boolean? = null
    var id: String? = null
    var resourceUri: String? = null
    var role: Role? = null
    var user: User? = null
    // Held as Boolean? so that a key not yet seen can be told apart from false until the check
    // after endObject.
    var editable: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = stringAdapter.fromJson(reader)
        }

        1 -> {
          active = nullableBooleanAdapter.fromJson(reader)
        }

        2 -> {
          id = stringAdapter.fromJson(reader)
        }

        3 -> {
          resourceUri = stringAdapter.fromJson(reader)
        }

        4 -> {
          role = roleAdapter.fromJson(reader)
        }

        5 -> {
          user = userAdapter.fromJson(reader)
        }

        6 -> {
          editable = booleanAdapter.fromJson(reader)
          // A null result fails at once, with an error that names editable and the reader's
          // position.
          if (editable == null) {
            throw Util.unexpectedNull("editable", "editable", reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only when the key never appeared. For example, {"id":"7"} throws
    // missingProperty here instead of building an entry with a guessed value.
    if (editable == null) {
      throw Util.missingProperty("editable", "editable", reader)
    }
    return PellaLioListData(
        account = account,
        active = active,
        id = id,
        resource_uri = resourceUri,
        role = role,
        user = user,
        editable = editable
        )
  }

  /**
   * Every field is written, nullable ones included, exactly as they stand, so the output key order
   * matches the options order.
   */
  fun writeJson(writer: JsonWriter, data: PellaLioListData?) {
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    stringAdapter.toJson(writer, data.account)
    writer.name("active")
    nullableBooleanAdapter.toJson(writer, data.active)
    writer.name("id")
    stringAdapter.toJson(writer, data.id)
    writer.name("resource_uri")
    stringAdapter.toJson(writer, data.resource_uri)
    writer.name("role")
    roleAdapter.toJson(writer, data.role)
    writer.name("user")
    userAdapter.toJson(writer, data.user)
    writer.name("editable")
    booleanAdapter.toJson(writer, data.editable)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(").append("PellaLioListData").append(')').toString()
}
