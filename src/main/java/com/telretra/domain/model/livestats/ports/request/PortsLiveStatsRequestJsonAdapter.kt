/*
 * Converts PortsLiveStatsRequest to and from a JSON object with the keys routerId, accountId and
 * headers, where headers maps strings to strings. The constructor builds a string adapter and a
 * map adapter from the given Moshi once, and every fromJson and toJson call reuses them. Reading
 * needs all three keys to be present with non-null values, and writing always puts them out in
 * that same order.
 */
package com.telretra.domain.model.livestats.ports.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PortsLiveStatsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortsLiveStatsRequest>() {

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "routerId")
    private val stringMapAdapter: JsonAdapter<Map<String, String>>

    /**
     * The order of these names sets the indexes 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options = JsonReader.Options.of("routerId", "accountId", "headers")

    init {
        val genericArrayType = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        )

        stringMapAdapter = moshi.adapter(genericArrayType, kotlin.collections.emptySet(), "headers")
    }

    override fun toString() = "GeneratedJsonAdapter(PortsLiveStatsRequest)"

    override fun fromJson(reader: JsonReader): PortsLiveStatsRequest {
        reader.beginObject()

        var routerId: String? = null
        var accountId: String? = null
        var headers: Map<String, String>? = null


        // Keys not in options give -1 and are skipped together with their values, and a key that
        // appears twice keeps only its later value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> routerId = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routerId", "routerId", reader)
                1 -> accountId = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                2 -> headers = stringMapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headers", "headers", reader)
            }
        }
        reader.endObject()

        // A key that never appeared leaves its variable null here, so this throws rather than
        // building a request with a missing field.
        return PortsLiveStatsRequest(
            routerId = routerId ?: throw Util.missingProperty("routerId", "routerId", reader),
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            headers = headers ?: throw Util.missingProperty("headers", "headers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PortsLiveStatsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("routerId")
        nullableStringAdapter.toJson(writer, value.routerId)

        writer.name("accountId")
        nullableStringAdapter.toJson(writer, value.accountId)

        writer.name("headers")
        stringMapAdapter.toJson(writer, value.headers)


        writer.endObject()
    }
}
