/*
 * Converts between JSON objects and Data values through Moshi, covering the keys account,
 * disabled, id and name. fromJson matches each key against one options table and hands its value
 * to the adapter for that field's type, so the options order, the when indices and the Data
 * constructor order must stay aligned. toJson writes the same four keys in a fixed order, whatever
 * order they arrived in.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

/**
 * Generated JSON adapter for [Data].
 * This class knows how to serialize/deserialize [Data] objects.
 */
class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    
    /**
     * selectName returns a key's position in this list, so "name" gives 3 and lands in the last
     * branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account", "disabled", "id", "name")
    
    private val accountAdapter: JsonAdapter<Account?> = moshi.adapter(
        Account::class.java, emptySet(), "account"
    )
    
    private val disabledAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "disabled"
    )
    
    /**
     * This one String adapter is reused for both id and name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Data {
        // A key missing from the input leaves its value null, so an empty object yields Data(null,
        // null, null, null); a repeated key keeps its last value.
        var account: Account? = null
        var disabled: Boolean? = null
        var id: String? = null
        var name: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> account = accountAdapter.fromJson(reader)
                1 -> disabled = disabledAdapter.fromJson(reader)
                2 -> id = stringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // On a miss selectName consumes no name, so both the unknown name and its
                    // whole value must be skipped before the next key can be read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Data(account, disabled, id, name)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Data?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("account")
        accountAdapter.toJson(writer, value.account)
        writer.name("disabled")
        disabledAdapter.toJson(writer, value.disabled)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 26 is the exact length: 21 characters of prefix, 4 for Data and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }
}
