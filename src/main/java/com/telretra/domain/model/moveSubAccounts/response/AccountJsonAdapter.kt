/*
 * Reads and writes Account as a JSON object with the string keys "account" and "id". fromJson
 * fills locals from whichever keys appear and builds Account from them, so a missing key leaves
 * its field null. toJson writes both keys through the single String adapter that the two fields
 * share.
 */
package com.telretra.domain.model.moveSubAccounts.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Account>() {
  /**
   * Index 0 is "account" and index 1 is "id", which match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account", "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "account")

  override fun fromJson(reader: JsonReader): Account {
    var account: String? = null
    var id: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> account = stringAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Account(
        account = account,
        id = id,
    )
  }

  override fun toJson(writer: JsonWriter, `value`: Account?) {
    // A null Account fails with IllegalArgumentException; wrapping the adapter with nullSafe
    // handles null before this point.
    requireNotNull(`value`) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("account")
    stringAdapter.toJson(writer, `value`.account)
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.endObject()
  }

  /**
   * 29 is the exact text length: 21 + 7 + 1.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Account").append(')')
  }
}
