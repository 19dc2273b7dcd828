/*
 * Reads and writes SubAccountRequest as a flat JSON object of nine optional members, using Int,
 * String and Boolean adapters taken from the supplied Moshi instance. fromJson stores each
 * recognised member in a local variable and builds the object only after the closing brace, so the
 * order of keys in the input does not matter. toJson always emits the nine names in one fixed
 * order, which is the same order as the options list.
 */
package com.telretra.domain.model.subaccount.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubAccountRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubAccountRequest>() {
    /**
     * Order matters: "id" is index 0 through "expand" at 8, matching the branches in fromJson. Inserting
     * a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "account",
                                                                          "disabled", "name", "registration_url", "settings_bindings", "subAccountId",
                                                                          "parentAccount", "expand")

    /**
     * The boxed Integer type lets this adapter return null; Moshi's Int adapter throws on
     * fractional numbers such as 1.5.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
                                                                              emptySet(), "id")

    /**
     * One String adapter serves all seven String members, and the "account" argument is only a
     * label given to Moshi during lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
                      emptySet(), "account")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType,
                      emptySet(), "disabled")

    override fun fromJson(reader: JsonReader): SubAccountRequest {
        var id: Int? = null
        var account: String? = null
        var disabled: Boolean? = null
        var name: String? = null
        var registrationUrl: String? = null
        var settingsBindings: String? = null
        var subAccountId: String? = null
        var parentAccount: String? = null
        var expand: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options; selectName leaves that name
            // unconsumed, so skipName must run before skipValue discards the value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null and a missing key both leave the field null, and a repeated key
                // overwrites the earlier value.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> account = nullableStringAdapter.fromJson(reader)
                2 -> disabled = nullableBooleanAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> registrationUrl = nullableStringAdapter.fromJson(reader)
                5 -> settingsBindings = nullableStringAdapter.fromJson(reader)
                6 -> subAccountId = nullableStringAdapter.fromJson(reader)
                7 -> parentAccount = nullableStringAdapter.fromJson(reader)
                8 -> expand = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The camelCase locals map back to the snake_case constructor parameters here.
        return SubAccountRequest(
            id = id,
            account = account,
            disabled = disabled,
            name = name,
            registration_url = registrationUrl,
            settings_bindings = settingsBindings,
            subAccountId = subAccountId,
            parentAccount = parentAccount,
            expand = expand
        )
    }

    override fun toJson(writer: JsonWriter, value: SubAccountRequest?) {
        // A top-level null is refused, but null properties are still passed to the writer, whose
        // serializeNulls setting decides whether they appear.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("account")
        nullableStringAdapter.toJson(writer, value.account)
        writer.name("disabled")
        nullableBooleanAdapter.toJson(writer, value.disabled)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("registration_url")
        nullableStringAdapter.toJson(writer, value.registration_url)
        writer.name("settings_bindings")
        nullableStringAdapter.toJson(writer, value.settings_bindings)
        writer.name("subAccountId")
        nullableStringAdapter.toJson(writer, value.subAccountId)
        writer.name("parentAccount")
        nullableStringAdapter.toJson(writer, value.parentAccount)
        writer.name("expand")
        nullableStringAdapter.toJson(writer, value.expand)
        writer.endObject()
    }

    /**
     * A capacity of 39 is 21 characters of prefix, 17 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SubAccountRequest").append(')')
    }
}
