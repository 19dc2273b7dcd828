/*
 * Converts Roles to and from a JSON object whose only recognised key is data. The array under that
 * key goes to a list adapter that Moshi resolves for List<RoleData>.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RolesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Roles>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Built from a parameterized List type so that Moshi can find the element adapter for
     * RoleData.
     */
    private val nullableListOfRoleDataAdapter: JsonAdapter<List<RoleData>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RoleData::class.java
            ),
            emptySet(),
            "data"
        )

    /**
     * Roles has no default for data, so no mask is kept: a missing key and a JSON null both give
     * data = null.
     */
    override fun fromJson(reader: JsonReader): Roles {
        var data: List<RoleData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableListOfRoleDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Roles(data)
    }

    override fun toJson(writer: JsonWriter, value: Roles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableListOfRoleDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 27 is the length of the text built: 21 characters of prefix, 5 for Roles and 1 for
     * the parenthesis.
     */
    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Roles").append(')')
        }
    }
}
