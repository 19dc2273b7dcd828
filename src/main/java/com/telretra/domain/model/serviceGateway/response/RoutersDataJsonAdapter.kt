/*
 * Converts RoutersData to and from a JSON object with the string keys id and name. Both fields go
 * through one String? adapter. Absent keys stay null and extra keys are skipped. toJson writes
 * both keys and throws when handed a null RoutersData. Moshi finds this adapter by its name for
 * the RoutersData type, including elements of the data list.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RoutersDataJsonAdapter(moshi: Moshi) : JsonAdapter<RoutersData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")

    override fun toString(): String =
        "GeneratedJsonAdapter(RoutersData)"

    override fun fromJson(reader: JsonReader): RoutersData {
        // These nulls are the results for keys absent from the object.
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader)
                1 -> name = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // skipName and skipValue together discard an unrecognised key and its whole
                    // value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RoutersData(id, name)
    }

    override fun toJson(writer: JsonWriter, value: RoutersData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.stringAdapter.toJson(writer, value.id)
            writer.name("name")
            this.stringAdapter.toJson(writer, value.name)
            writer.endObject()
        }
    }
}
