/*
 * Maps MoveUserResponse to and from a JSON object with the keys data and success, handing data to
 * a Data adapter that in turn reads the nested account. fromJson accepts keys in any order, skips
 * unknown ones and leaves missing ones null. writeResponse, reached via toJson, writes data and
 * then success.
 */
package com.telretra.domain.model.moveUser.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoveUserResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoveUserResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "success")

    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "data")

    /**
     * Uses the boxed Boolean class, matching the nullable success property.
     */
    private val successAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    override fun fromJson(reader: JsonReader): MoveUserResponse {
        var data: Data? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                // A response without a success key yields success null, which is distinct from
                // false.
                1 -> success = successAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built directly because neither property has a default, so no mask is needed.
        return MoveUserResponse(
            data = data,
            success = success,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MoveUserResponse?,
    ) {
        writeResponse(writer, value)
    }

    fun writeResponse(
        writer: JsonWriter,
        response: MoveUserResponse?,
    ) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, response.data)
        writer.name("success")
        successAdapter.toJson(writer, response.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MoveUserResponse)"
}
