/*
 * Reads and writes a ChangePasswordErrorResponse whose only key is errors, a list of Error objects
 * handled by the adapter Moshi resolves for List<Error>. The errors key is required, so reading
 * fails if it is absent or null. Unknown keys are skipped.
 */
package com.telretra.user_profile.network.models.error_response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ChangePasswordErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * The parameterized type lets Moshi build an adapter for List<Error> that reads each element
     * as an Error.
     */
    private val listOfErrorAdapter: JsonAdapter<List<Error>> = moshi.adapter(Types.newParameterizedType(List::class.java, Error::class.java), emptySet(), "errors")

    public override fun toJson(writer: JsonWriter, value_: ChangePasswordErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("errors")
            this.listOfErrorAdapter.toJson(writer, value_.errors)
            writer.endObject()
        }
    }

    public override fun fromJson(reader: JsonReader): ChangePasswordErrorResponse {
        reader.beginObject()
        var errors: List<Error>? = null
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                if (index == 0) {
                    errors = this.listOfErrorAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, before the loop ends, and the
                    // exception names the errors property.
                    if (errors == null) {
                        throw Util.unexpectedNull("errors", "errors", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached when no errors key appeared; an empty array is accepted and yields an empty
        // list.
        if (errors == null) {
            throw Util.missingProperty("errors", "errors", reader)
        } else {
            return ChangePasswordErrorResponse(errors)
        }
    }

    public override fun toString(): String {
        val sb = StringBuilder(49 )
        sb.append("GeneratedJsonAdapter(")
        sb.append("ChangePasswordErrorResponse")
        sb.append(')')
        return sb.toString()
    }
}
