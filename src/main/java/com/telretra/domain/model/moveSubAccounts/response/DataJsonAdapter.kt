/*
 * Converts Data to and from a JSON object whose "account" value is a nested object and whose "id"
 * and "name" values are strings. The nested object is handed to the adapter Moshi supplies for
 * Account, so reading and writing both recurse into it. id and name share one String adapter, and
 * any key that never appears leaves its field null.
 */
package com.telretra.domain.model.moveSubAccounts.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  /**
   * Indexes 0, 1 and 2 map to account, id and name in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account", "id", "name")

  /**
   * This adapter is looked up once, when the Data adapter is built, and is reused on every call.
   */
  private val accountAdapter: JsonAdapter<Account?> = moshi.adapter(Account::class.java,
      emptySet(), "account")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): Data {
    var account: Account? = null
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    // A duplicated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> account = accountAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Data(
        account = account,
        id = id,
        name = name,
    )
  }

  override fun toJson(writer: JsonWriter, `value`: Data?) {
    // A null Data throws IllegalArgumentException, but a null nested account is passed on to
    // accountAdapter.
    requireNotNull(`value`) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("account")
    accountAdapter.toJson(writer, `value`.account)
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.endObject()
  }

  /**
   * 26 is the exact text length: 21 + 4 + 1.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')')
  }
}
