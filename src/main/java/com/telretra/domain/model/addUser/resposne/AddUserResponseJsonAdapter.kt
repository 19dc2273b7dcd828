/*
 * Converts AddUserResponse to and from a JSON object whose only key is data, handing the nested
 * value to an AddUserResponseData adapter from Moshi. fromJson clears a mask bit when data is
 * read. It then uses the plain constructor if data was seen, or a reflected constructor that takes
 * the mask so the missing value gets its default. toJson rejects null and writes the data key.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddUserResponseJsonAdapter constructor(moshi: Moshi): JsonAdapter<AddUserResponse>() {

    @Volatile
    private var cachedConstructor: Constructor<AddUserResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<AddUserResponseData> =
        moshi.adapter(
            AddUserResponseData::class.java,
            emptySet(), "data"
        )

    override fun toString(): String {
        // Capacity 37 matches the length of the built text: 21 for the prefix, 15 for the type
        // name and 1 for the closing parenthesis.
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter(").append("AddUserResponse").append(')')
        }.toString()
    }

    override
    fun fromJson(reader: JsonReader): AddUserResponse {
        var data: AddUserResponseData? = null

        // Starts with all bits set, meaning every property is missing. Reading data clears bit 0,
        // so -1 becomes -2, even when the JSON value was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result: AddUserResponse
        if (mask0 == -2) {
            result = AddUserResponse(
                data
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies their defaults
            var constructor = cachedConstructor
            if (constructor == null) {
                constructor = AddUserResponse::class.java.getDeclaredConstructor(
                    AddUserResponseData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                cachedConstructor = constructor
            }
            result = constructor!!.newInstance(
                data,
                mask0,
                null
            )
        }

        return result
    }

    fun writeValue(
        writer: JsonWriter,
        response: AddUserResponse?
    ) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("data")
            dataAdapter.toJson(writer, response.data)
            writer.endObject()
        }
    }

    override fun toJson(writer: JsonWriter, value: AddUserResponse?) {
        writeValue(writer, value)
    }
}
