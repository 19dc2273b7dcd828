/*
 * Maps Relationship to and from a JSON object with "role" and "account" keys. Each value goes to
 * the Role or Account adapter that Moshi supplies when this adapter is built.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RelationshipJsonAdapter(moshi: Moshi):JsonAdapter<Relationship>(){

    private val options: JsonReader.Options = JsonReader.Options.of("role", "account")

    private val roleAdapter = moshi.adapter<Role>(Role::class.java, emptySet(), "role")
    private val accountAdapter = moshi.adapter<Account>(Account::class.java, emptySet(), "account")

    /**
     * Keys may arrive in any order. Unrecognised keys are skipped, absent ones stay null, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Relationship? {
        var role: Role? = null
        var account: Account? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> role = roleAdapter.fromJson(reader)
                1 -> account = accountAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return Relationship(role, account)
    }

    /**
     * Writes both names in a fixed order, role then account. Passing a null Relationship throws
     * rather than emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, relationship: Relationship?) {
        if (relationship == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role")
        roleAdapter.toJson(writer, relationship.role)
        writer.name("account")
        accountAdapter.toJson(writer, relationship.account)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Relationship)"
}
