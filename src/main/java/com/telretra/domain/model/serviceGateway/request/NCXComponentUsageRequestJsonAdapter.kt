/*
 * Converts NCXComponentUsageRequest to and from a JSON object with Moshi. Reading walks the
 * object's keys, matches each against options and sends the value to the string or integer adapter
 * by index. Writing emits all seven keys in a fixed order through the same two adapters. Both
 * adapters are built once in the constructor and shared by both directions, and toJson only
 * forwards to writeRequest.
 */
package com.telretra.domain.model.serviceGateway.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NCXComponentUsageRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<NCXComponentUsageRequest>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "parentId", "tenantId", "routerId", "networkId",
        "timeStampGte", "timeStampLte", "after"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "parentId"
    )
    /**
     * javaObjectType gives the boxed Integer class, so a missing or null routerId can be held.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "routerId"
    )

    override fun fromJson(reader: JsonReader): NCXComponentUsageRequest {
        // Every local starts null, so any key absent from the JSON leaves a null field in the
        // result.
        var parentId: String? = null
        var tenantId: String? = null
        var routerId: Int? = null
        var networkId: String? = null
        var timeStampGte: String? = null
        var timeStampLte: String? = null
        var after: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> parentId = this.stringAdapter.fromJson(reader)
                1 -> tenantId = this.stringAdapter.fromJson(reader)
                2 -> routerId = this.integerAdapter.fromJson(reader)
                3 -> networkId = this.stringAdapter.fromJson(reader)
                4 -> timeStampGte = this.stringAdapter.fromJson(reader)
                5 -> timeStampLte = this.stringAdapter.fromJson(reader)
                6 -> after = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NCXComponentUsageRequest(
            parentId,
            tenantId,
            routerId,
            networkId,
            timeStampGte,
            timeStampLte,
            after
        )
    }

    override fun toJson(writer: JsonWriter, value: NCXComponentUsageRequest?) {
        this.writeRequest(writer, value)
    }

    fun writeRequest(writer: JsonWriter, request: NCXComponentUsageRequest?) {
        // A null value is rejected rather than written as JSON null.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentId")
        this.stringAdapter.toJson(writer, request.parentId)
        writer.name("tenantId")
        this.stringAdapter.toJson(writer, request.tenantId)
        writer.name("routerId")
        this.integerAdapter.toJson(writer, request.routerId)
        writer.name("networkId")
        this.stringAdapter.toJson(writer, request.networkId)
        writer.name("timeStampGte")
        this.stringAdapter.toJson(writer, request.timeStampGte)
        writer.name("timeStampLte")
        this.stringAdapter.toJson(writer, request.timeStampLte)
        writer.name("after")
        this.stringAdapter.toJson(writer, request.after)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 46 is the exact output length: 21 characters for the prefix, 24 for the
        // class name and 1 for the closing parenthesis.
        val builder: StringBuilder = StringBuilder(46).append("GeneratedJsonAdapter(").append(
            "NCXComponentUsageRequest"
        ).append(')')
        return builder.toString()
    }
}
