/*
 * Converts Attributes to and from a JSON object with the string keys currentPassword and
 * newPassword. toJson writes both keys in a fixed order through one shared String adapter.
 * fromJson reads keys in any order and skips unknown ones. It builds Attributes only after the
 * object closes, so an explicit null or a missing key ends in a Moshi exception instead of a
 * partly filled object.
 */
package com.telretra.user_profile.network.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Attributes>() {
    /**
     * Index order must match the branches in fromJson: 0 is currentPassword and 1 is newPassword.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("currentPassword", "newPassword")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "currentPassword")

    override fun toJson(writer: JsonWriter, value: Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentPassword")
        stringAdapter.toJson(writer, value.currentPassword)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value.newPassword)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Attributes {
        var currentPassword: String? = null
        var newPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped before the next key is read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> currentPassword = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currentPassword",
                                "currentPassword", reader)
                1 -> newPassword = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("newPassword",
                                "newPassword", reader)
            }
        }
        reader.endObject()
        // If a key appears more than once, each read overwrites the local variable, so the last
        // value wins.
        return Attributes(
                currentPassword = currentPassword ?: throw Util.missingProperty(
                        "currentPassword", "currentPassword", reader),
                newPassword = newPassword ?: throw Util.missingProperty(
                        "newPassword", "newPassword", reader)
        )
    }

    /**
     * 32 is the exact length: 21 characters of prefix, 10 for Attributes and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Attributes").append(')')
    }
}
