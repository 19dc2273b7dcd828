/*
 * Converts ForeignAuthorizationRequest to and from a JSON object through Moshi. fromJson streams
 * the object's names and matches each against options by index. It keeps each value in a nullable
 * local and builds the request only once all four fields have been seen. toJson writes the same
 * four names in a fixed order. parentAccount is neither read nor written, so a round trip always
 * loses it.
 */
package com.telretra.domain.model.foreignAuthorizations.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForeignAuthorizationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForeignAuthorizationRequest>() {
    /**
     * Index order must match the when branches in fromJson: 0 account, 1 role, 2 cascade, 3
     * username.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account", "role", "cascade", "username")

    /**
     * This one adapter serves account, role and username.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "account"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "cascade"
    )

    override fun toString(): String {
        return StringBuilder(49).append("GeneratedJsonAdapter(").append("ForeignAuthorizationRequest")
            .append(')').toString()
    }

    /**
     * Reads one JSON object; the locals start null so that a key never seen can be told apart from
     * one that was set.
     */
    override fun fromJson(reader: JsonReader): ForeignAuthorizationRequest {
        var account: String? = null
        var role: String? = null
        var cascade: Boolean? = null
        var username: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, so unknown keys and their values
            // are skipped rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null fails at once with unexpectedNull, unlike an
                // absent key, which fails later with missingProperty.
                0 -> account = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "account", "account", reader
                )
                1 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "role", "role", reader
                )
                2 -> cascade = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cascade",
                    "cascade", reader
                )
                3 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "username", "username", reader
                )
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared; for example,
        // {"account":"a","role":"r","cascade":true} throws missingProperty for username. A
        // repeated key keeps its last value.
        return ForeignAuthorizationRequest(
            account = account ?: throw Util.missingProperty("account", "account", reader),
            role = role ?: throw Util.missingProperty("role", "role", reader),
            cascade = cascade ?: throw Util.missingProperty("cascade", "cascade", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForeignAuthorizationRequest?) {
        // Only non-null objects are written; a nullable use must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        stringAdapter.toJson(writer, value_.account)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("cascade")
        booleanAdapter.toJson(writer, value_.cascade)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.endObject()
    }
}
