/*
 * Reads a JSON object into NetworkConfigurationResponse by passing the "data" value to a
 * List<Data> adapter and skipping every other key, and toJson writes only the "data" key. A
 * missing "data" key yields a response whose data is null.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NetworkConfigurationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkConfigurationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<List<Data>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Data::class.java
        ),
        emptySet(),
        "data"
    )

    /**
     * 50 is the exact length of the result: 21 prefix characters, 28 for
     * "NetworkConfigurationResponse" and the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(50)
        .append("GeneratedJsonAdapter(").append("NetworkConfigurationResponse").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): NetworkConfigurationResponse {
        var data: List<Data>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key or at the end of the object.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> data = dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NetworkConfigurationResponse(
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value: NetworkConfigurationResponse?) {
        // Only a null top-level value is rejected here, and a null data list is passed on to the
        // list adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
