/*
 * Converts SiteStatusRequest to and from JSON and requires both fields to be present and non-null.
 * fromJson reads keys by their options index and fails at once on an explicit null. After the
 * object closes, it fails again if either key never appeared, and only then builds the data class.
 * Writing goes through writeRequest, which emits name and then tenantId.
 */
package com.telretra.domain.model.serviceGateway.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SiteStatusRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SiteStatusRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "tenantId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): SiteStatusRequest {
        // Nullable locals let the method detect keys that never arrive, and the checks after
        // endObject turn those into errors.
        var name: String? = null
        var tenantId:String?=null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = this.stringAdapter.fromJson(reader)
                    // A JSON null for name throws here through Util.unexpectedNull, which is a
                    // separate error from the missing-key one below.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    tenantId = this.stringAdapter.fromJson(reader);if (tenantId == null) {throw Util.unexpectedNull("tenantId", "tenantId", reader)}}
            }
        }
        reader.endObject()
        // This is reached when the object had no name key at all; for example {"tenantId":"t"}
        // throws missingProperty for name.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (tenantId == null) {
            throw Util.missingProperty("tenantId", "tenantId", reader)
        }
        return SiteStatusRequest(name,tenantId)
    }

    override fun toJson(writer: JsonWriter, value: SiteStatusRequest?) {
        this.writeRequest(writer, value)
    }

    fun writeRequest(writer: JsonWriter, request: SiteStatusRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, request.name)
        writer.name("tenantId")
        this.stringAdapter.toJson(writer, request.tenantId)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 covers the 21-character prefix, the 17-character class name and the closing
        // parenthesis.
        val builder: StringBuilder = StringBuilder(39).append("GeneratedJsonAdapter(").append(
            "SiteStatusRequest"
        ).append(')')
        return builder.toString()
    }
}
