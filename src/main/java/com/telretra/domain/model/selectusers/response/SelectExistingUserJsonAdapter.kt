/*
 * Converts SelectExistingUser to and from JSON, reading account and id through a shared string
 * adapter and handing the user member to Moshi's adapter for User. That adapter decodes the nested
 * object completely before this loop continues. Unknown keys are skipped and absent ones stay
 * null. toJson writes account, id and user in that order.
 */
package com.telretra.domain.model.selectusers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [SelectExistingUser].
 */
internal class SelectExistingUserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelectExistingUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account", "id", "user")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "account")

  private val userAdapter: JsonAdapter<User?> =
      moshi.adapter(User::class.java, emptySet(), "user")

  public override fun fromJson(reader: JsonReader): SelectExistingUser {
    var account: String? = null
    var id: String? = null
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The last occurrence of a repeated key wins.
      when (reader.selectName(options)) {
        0 -> account = stringAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader)
        2 -> user = userAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelectExistingUser(
        account = account,
        id = id,
        user = user,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SelectExistingUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    stringAdapter.toJson(writer, value_.account)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  /**
   * 40 = 21 + 18 + 1 characters, the exact length.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SelectExistingUser").append(')')
  }
}
