/*
 * Maps Data to and from a JSON object with the keys account and id. The nested account object is
 * handed to an Account adapter taken from moshi, so that call consumes the whole inner object; id
 * uses a string adapter. Unknown keys are skipped, and absent keys stay null.
 */
package com.telretra.domain.model.moveUser.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account", "id")

    /**
     * Fetched once at construction, so moshi must be able to supply an Account adapter when this
     * adapter is built.
     */
    private val accountAdapter: JsonAdapter<Account?> = moshi.adapter(Account::class.java, emptySet(), "account")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Data {
        var account: Account? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> account = accountAdapter.fromJson(reader)
                1 -> id = idAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Data(
            account = account,
            id = id,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Data?,
    ) {
        writeData(writer, value)
    }

    fun writeData(
        writer: JsonWriter,
        data: Data?,
    ) {
        // Only the Data itself must be non-null; a null account or id is passed on to the field
        // adapters.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        accountAdapter.toJson(writer, data.account)
        writer.name("id")
        idAdapter.toJson(writer, data.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Data)"
}
