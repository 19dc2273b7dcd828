/*
 * Converts Relationship to and from a JSON object with roles and authorizations keys, delegating
 * each to an adapter from Moshi. Neither property has a default, so fromJson keeps no mask. It
 * fills whatever keys appear, skips the others, and calls the constructor directly. toJson rejects
 * null and writes roles, then authorizations.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RelationshipJsonAdapter constructor(moshi: Moshi): JsonAdapter<Relationship>() {

    private val options: JsonReader.Options = JsonReader.Options.of("roles", "authorizations")
    private val rolesAdapter: JsonAdapter<Roles> = moshi.adapter(
        Roles::class.java, emptySet(), "roles")
    private val authorizationsAdapter: JsonAdapter<Authorizations> = moshi
        .adapter(
        Authorizations::class.java, emptySet(),
            "authorizations"
        )

    override fun toString(): String {
        // 34 is 21 for the prefix, 12 for Relationship and 1 for the parenthesis.
        return StringBuilder(34).apply {
            append("GeneratedJsonAdapter(").append("Relationship").append(')')
        }.toString()
    }

    override
    fun fromJson(reader: JsonReader): com.telretra.domain.model.addUser.resposne.Relationship {
        var roles: Roles? = null
        var authorizations: com.telretra.domain.model.addUser.resposne.Authorizations? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options of a matching name, or -1 for any other
            // name, which is then skipped along with its value.
            when (reader.selectName(options)) {
                0 -> {
                    roles = rolesAdapter.fromJson(reader)
                }
                1 -> {
                    authorizations =
                        authorizationsAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local variable null, so missing keys and
        // null-valued keys produce the same result.
        return Relationship(
            roles, authorizations
        )
    }

    fun writeValue(
        writer: JsonWriter,
        relationship: Relationship?
    ) {
        if (relationship == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("roles")
            rolesAdapter.toJson(writer, relationship.getRoles())
            writer.name("authorizations")
            authorizationsAdapter.toJson(writer, relationship.getAuthorizations())
            writer.endObject()
        }
    }

    override fun toJson(writer: JsonWriter, value: Relationship?) {
        writeValue(writer, value)
    }
}
