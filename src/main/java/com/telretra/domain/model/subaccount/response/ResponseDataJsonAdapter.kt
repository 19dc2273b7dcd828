/*
 * Reads and writes ResponseData as a flat JSON object with disabled, id and name, the same shape
 * as Data without its account key. Key lookup goes through one options table whose positions 0 to
 * 2 pick either the Boolean adapter or the shared String adapter. Values are passed to the
 * constructor in the order disabled, id, name.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

/**
 * Generated JSON adapter for [ResponseData].
 * This class knows how to serialize/deserialize [ResponseData] objects.
 */
class ResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseData>() {
    
    /**
     * Order matters here: selectName returns the position, so "id" gives 1 and "name" gives 2.
     */
    private val options = JsonReader.Options.of("disabled", "id", "name")
    
    private val disabledAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "disabled"
    )
    
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseData {
        var disabled: Boolean? = null
        var id: String? = null
        var name: String? = null
        
        // beginObject fails on input that is not a JSON object, such as an array or a bare string.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> disabled = disabledAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseData(disabled, id, name)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseData?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("disabled")
        disabledAdapter.toJson(writer, value.disabled)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 34 is 21 characters of prefix, 12 for ResponseData and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ResponseData").append(')')
    }
}
