/*
 * Maps Account to and from a JSON object with "id", "name" and "disabled" members, each handled by
 * a nullable adapter supplied by Moshi. Reading accepts the members in any order and ignores
 * unknown keys. Writing always emits the three names in that order.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Account>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers that fromJson uses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "disabled")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This adapter expects a JSON true, false or null, and a quoted "true" makes it throw.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
                                                                                      "disabled")

    override fun fromJson(reader: JsonReader): Account {
        var id: Int? = null
        var name: String? = null
        var disabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> disabled = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For the input {"id":7,"extra":1}, the extra member is skipped and the result is
        // Account(7, null, null).
        return Account(
            id = id,
            name = name,
            disabled = disabled
        )
    }

    override fun toJson(writer: JsonWriter, value: Account?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("disabled")
        nullableBooleanAdapter.toJson(writer, value.disabled)
        writer.endObject()
    }

    /**
     * 29 is 21 prefix characters, plus 7 for "Account", plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Account").append(')')
    }
}
