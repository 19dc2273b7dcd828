/*
 * Reads and writes ServiceGateway as a JSON object whose device_id key is required and must hold a
 * non-null integer. Unlike the other adapters here, nulls are rejected. A JSON null for device_id
 * fails at once, and an object without the key fails after the whole object is consumed. toJson
 * writes only device_id and throws on a null value.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceGatewayJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceGateway>() {
    private val options: JsonReader.Options = JsonReader.Options.of("device_id")

    /**
     * Typed Int rather than Int? because a present device_id must be a number; a null result is
     * caught by the elvis below.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "device_id")

    override fun toString(): String = "GeneratedJsonAdapter(ServiceGateway)"

    override fun fromJson(reader: JsonReader): ServiceGateway {
        // Kept nullable so that null after the loop means the key never appeared.
        var deviceId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    deviceId = this.integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "device_id", "device_id",
                            reader
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"other":1} skips the unknown key, leaves deviceId null and ends in
        // missingProperty, while {"device_id":7} yields ServiceGateway(7).
        return deviceId?.let {
            ServiceGateway(it)
        } ?: throw Util.missingProperty(
            "device_id", "device_id",
            reader
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceGateway?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("device_id")
            this.integerAdapter.toJson(writer, value.deviceId)
            writer.endObject()
        }
    }

}
