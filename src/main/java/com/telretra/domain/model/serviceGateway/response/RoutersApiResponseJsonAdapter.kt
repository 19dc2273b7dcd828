/*
 * Maps RoutersApiResponse to a JSON object whose only recognised key is data, which holds an array
 * of router entries. Reading skips every other key and leaves data null when the key is missing.
 * Writing always emits the data key and throws on a null response.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RoutersApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RoutersApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Built from the parameterized type List<RoutersData>, so Moshi reads each array element with
     * the adapter it resolves for RoutersData.
     */
    private val routersDataListAdapter: JsonAdapter<List<RoutersData>?> =
        moshi.adapter<List<RoutersData>?>(
            Types.newParameterizedType(List::class.java, RoutersData::class.java),
            emptySet(), "data"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(RoutersApiResponse)"

    override fun fromJson(reader: JsonReader): RoutersApiResponse {
        var data: List<RoutersData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> data = this.routersDataListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If data appears more than once, the last array read is the one kept.
        return RoutersApiResponse(data)
    }

    override fun toJson(writer: JsonWriter, value: RoutersApiResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("data")
            this.routersDataListAdapter.toJson(writer, value.data)
            writer.endObject()
        }
    }
}
