/*
 * Converts AuthorizationResponse to and from a JSON object with the keys success and data, where
 * data is an array whose elements go through the AuthorizationData adapter that Moshi resolves.
 * Unknown keys are skipped on read, and toJson hands both keys to the writer on every call.
 */
package com.telretra.domain.model.authorization.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AuthorizationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorizationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success", "data")

    /**
     * Uses the boxed Boolean so that a null or missing success stays null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    /**
     * The list adapter passes each array element to the adapter Moshi finds for AuthorizationData,
     * so an unknown key inside an element is skipped there as well.
     */
    private val nullableListOfAuthorizationDataAdapter: JsonAdapter<List<AuthorizationData>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AuthorizationData::class.java
            ),
            emptySet(),
            "data"
        )

    override fun fromJson(reader: JsonReader): AuthorizationResponse {
        var success: Boolean? = null
        var data: List<AuthorizationData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = nullableBooleanAdapter.fromJson(reader)
                1 -> data = nullableListOfAuthorizationDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A response with neither key gives AuthorizationResponse(null, null) instead of an error.
        return AuthorizationResponse(success, data)
    }

    override fun toJson(writer: JsonWriter, value: AuthorizationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.name("data")
        nullableListOfAuthorizationDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 43 is 21 prefix characters, plus 21 for AuthorizationResponse, plus 1 for the parenthesis.
     */
    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("AuthorizationResponse").append(')')
        }
    }
}
