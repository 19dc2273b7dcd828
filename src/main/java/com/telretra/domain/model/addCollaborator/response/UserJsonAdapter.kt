/*
 * Reads and writes a User as a JSON object whose only recognised member is "data", handing that
 * member's value to the Moshi adapter for UserData. Reading ignores unknown members and leaves
 * data null when the member is absent, and writing always emits the "data" name.
 */
package com.telretra.domain.model.addCollaborator.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<UserData> = moshi.adapter(UserData::class.java, emptySet(), "data")

    override fun toString(): String {
        val sb = StringBuilder(26)
        sb.append("GeneratedJsonAdapter(")
        sb.append("User")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()
        var data: UserData? = null
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for any other name, whose
            // value is then skipped whole.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return User(data)
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        value
            ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
