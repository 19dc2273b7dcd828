/*
 * Reads and writes Account as a JSON object with the keys account, id and name, sharing one string
 * adapter across all three. fromJson fills whatever keys appear, leaves missing ones null and
 * skips unknown keys. writeAccount, called from toJson, writes all three keys in that order.
 */
package com.telretra.domain.model.moveUser.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Account>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account", "id", "name")

    /**
     * One adapter serves all three fields, since each is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "account")

    override fun fromJson(reader: JsonReader): Account {
        var account: String? = null
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys overwrite earlier values; for example, two name entries keep the
            // second.
            when (reader.selectName(options)) {
                0 -> account = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Account(
            account = account,
            id = id,
            name = name,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Account?,
    ) {
        writeAccount(writer, value)
    }

    fun writeAccount(
        writer: JsonWriter,
        account: Account?,
    ) {
        // A null Account is rejected here; callers that want null output must wrap this adapter
        // with nullSafe.
        if (account == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        stringAdapter.toJson(writer, account.account)
        writer.name("id")
        stringAdapter.toJson(writer, account.id)
        writer.name("name")
        stringAdapter.toJson(writer, account.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Account)"
}
