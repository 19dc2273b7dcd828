/*
 * Converts Relationship to and from JSON through Moshi and gives each of the three keys its own
 * adapter; the role and account adapters are built for the request-package types. Reading fills
 * whichever of role, user and account are present, leaves the others null and drops unknown keys.
 * Writing emits the three in that same order.
 */
package com.telretra.domain.model.addCollaborator.response

import com.telretra.domain.model.addCollaborator.request.Account
import com.telretra.domain.model.addCollaborator.request.Role
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Generated JsonAdapter class for [Relationship]. */
internal class RelationshipJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Relationship>() {
  /**
   * These positions are what selectName returns, so in the when below 0 is role, 1 is user and 2
   * is account.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("role", "user", "account")

  private val roleAdapter: JsonAdapter<Role?> =
      moshi.adapter(Role::class.java, emptySet(), "role")

  private val userAdapter: JsonAdapter<User?> =
      moshi.adapter(User::class.java, emptySet(), "user")

  private val accountAdapter: JsonAdapter<Account?> =
      moshi.adapter(Account::class.java, emptySet(), "account")

  override fun fromJson(reader: JsonReader): Relationship {
    var role: Role? = null
    var user: User? = null
    var account: Account? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> role = roleAdapter.fromJson(reader)
        1 -> user = userAdapter.fromJson(reader)
        2 -> account = accountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return Relationship(
        role = role,
        user = user,
        account = account
    )
  }

  override fun toJson(writer: JsonWriter, value_: Relationship?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("role")
    roleAdapter.toJson(writer, value_.role)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("account")
    accountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  /**
   * 34 is the exact length of the resulting text: a 21-character prefix, 12 for Relationship and 1
   * for the closing paren.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Relationship").append(')')
    }
}
