/*
 * Maps a seven-key JSON object onto SubAccountsData and back. Six of the keys are strings decoded
 * by a single shared String adapter, and only disabled uses the Boolean adapter. fromJson collects
 * each value into a local variable chosen by its options index and passes them by name to the
 * constructor. toJson emits all seven keys in the same order as the options table.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

/**
 * Generated JSON adapter for [SubAccountsData].
 * This class knows how to serialize/deserialize [SubAccountsData] objects.
 */
class SubAccountsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubAccountsData>() {
    
    /**
     * Positions 0 to 6 are the when branches below; for example "resource_uri" returns 5 and fills
     * resourceUri. Inserting a key mid-list shifts every later index.
     */
    private val options = JsonReader.Options.of(
        "account", "customer", "disabled", "id", "name", "resource_uri", "subaccounts"
    )
    
    /**
     * Created with the label "account" but reused for all six string fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "account"
    )
    
    private val disabledAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "disabled"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SubAccountsData {
        var account: String? = null
        var customer: String? = null
        var disabled: Boolean? = null
        var id: String? = null
        var name: String? = null
        // The JSON key resource_uri is held here in camel case and passed back to the snake_case
        // property when the object is built.
        var resourceUri: String? = null
        var subaccounts: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> account = stringAdapter.fromJson(reader)
                1 -> customer = stringAdapter.fromJson(reader)
                2 -> disabled = disabledAdapter.fromJson(reader)
                3 -> id = stringAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                5 -> resourceUri = stringAdapter.fromJson(reader)
                6 -> subaccounts = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments tie each local to its property; six of them share the String type and
        // could be swapped silently if passed by position.
        return SubAccountsData(
            account = account,
            customer = customer,
            disabled = disabled,
            id = id,
            name = name,
            resource_uri = resourceUri,
            subaccounts = subaccounts
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SubAccountsData?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("account")
        stringAdapter.toJson(writer, value.account)
        writer.name("customer")
        stringAdapter.toJson(writer, value.customer)
        writer.name("disabled")
        disabledAdapter.toJson(writer, value.disabled)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("resource_uri")
        stringAdapter.toJson(writer, value.resource_uri)
        writer.name("subaccounts")
        stringAdapter.toJson(writer, value.subaccounts)
        writer.endObject()
    }

    /**
     * 37 is 21 characters of prefix, 15 for SubAccountsData and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SubAccountsData").append(')')
    }
}
