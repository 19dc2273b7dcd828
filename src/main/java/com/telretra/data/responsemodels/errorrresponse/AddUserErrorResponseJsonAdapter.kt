/*
 * Converts the wrapper object whose only key, errors, holds an array of AddUserError. Element
 * parsing goes to the list adapter Moshi builds for List<AddUserError>, which in turn uses the
 * adapter Moshi finds for AddUserError. A missing errors key or a JSON null leaves errors null,
 * while an empty array yields an empty list. Any other key is skipped.
 */
package com.telretra.data.responsemodels.errorrresponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class AddUserErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddUserErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * The parameterized type makes Moshi return a collection adapter for AddUserError elements
     * rather than one for a raw List.
     */
    private val errorsAdapter: JsonAdapter<@kotlin.jvm.JvmSuppressWildcards List<AddUserError>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AddUserError::class.java
            ), emptySet(), "errors"
        )
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AddUserErrorResponse?) {
        writeJson(writer, value)
    }

    override fun fromJson(reader: JsonReader): AddUserErrorResponse {
        var errors: List<AddUserError>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = errorsAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName does not consume an unknown name, so it must be skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddUserErrorResponse(
            errors = errors
        )
    }

    @Throws(IOException::class)
    fun writeJson(writer: JsonWriter, response: AddUserErrorResponse?) {
        if (response == null) {
            // A null wrapper is rejected; nullSafe() is the way to write a nullable value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        errorsAdapter.toJson(writer, response.errors)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 covers 21 + 20 + 1 characters.
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("AddUserErrorResponse")
            .append(')').toString()
    }
}
