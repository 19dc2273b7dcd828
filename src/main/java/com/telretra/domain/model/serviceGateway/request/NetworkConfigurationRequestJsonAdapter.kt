/*
 * Reads and writes NetworkConfigurationRequest as a JSON object with two string keys, using one
 * shared string adapter for both. fromJson matches keys by index against options and ignores any
 * others. toJson passes through to writeRequest, which emits parentId and then tenantId.
 */
package com.telretra.domain.model.serviceGateway.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetworkConfigurationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<NetworkConfigurationRequest>() {
    /**
     * Index 0 is parentId and index 1 is tenantId, which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentId", "tenantId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "parentId"
    )

    override fun fromJson(reader: JsonReader): NetworkConfigurationRequest {
        // Keys that are absent leave these null, and the data class accepts null.
        var parentId: String? = null
        var tenantId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> parentId = this.stringAdapter.fromJson(reader)
                1 -> tenantId = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NetworkConfigurationRequest(
            parentId,
            tenantId
        )
    }

    override fun toJson(writer: JsonWriter, value: NetworkConfigurationRequest?) {
        this.writeRequest(writer, value)
    }

    fun writeRequest(writer: JsonWriter, request: NetworkConfigurationRequest?) {
        // This throws instead of writing null; callers that need null output must wrap the adapter
        // with nullSafe.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentId")
        this.stringAdapter.toJson(writer, request.parentId)
        writer.name("tenantId")
        this.stringAdapter.toJson(writer, request.tenantId)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the 21 prefix characters, plus 27 for the class name, plus the closing
        // parenthesis.
        val builder: StringBuilder = StringBuilder(49).append("GeneratedJsonAdapter(").append(
            "NetworkConfigurationRequest"
        ).append(')')
        return builder.toString()
    }
}
