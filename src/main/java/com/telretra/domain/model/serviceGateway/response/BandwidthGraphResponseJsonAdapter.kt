/*
 * Converts between JSON objects with "data" and "meta" keys and BandwidthGraphResponse values,
 * handing each key's value to a nested Moshi adapter for a BandWidthData list or a BandWidthMeta.
 * The constructor looks up both nested adapters once from the given Moshi instance, and toJson and
 * fromJson reuse them on every call. Writing emits the keys in a fixed order, data then meta.
 * Reading accepts them in any order and drops unknown ones.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BandwidthGraphResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BandwidthGraphResponse>() {
    /**
     * selectName returns the index of a name in this list, so the when branches in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    private val nullableListOfBandWidthDataAdapter:
            JsonAdapter<List<BandWidthData>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BandWidthData::class.java),
            emptySet(),
            "data"
        )

    private val nullableBandWidthMetaAdapter: JsonAdapter<BandWidthMeta?> =
        moshi.adapter(BandWidthMeta::class.java, emptySet(), "meta")

    override fun toJson(writer: JsonWriter, value: BandwidthGraphResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfBandWidthDataAdapter.toJson(writer, value.data)
        writer.name("meta")
        nullableBandWidthMetaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BandwidthGraphResponse {
        var data: List<BandWidthData>? = null
        var meta: BandWidthMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an absent key leaves the field
                // null.
                0 -> data = nullableListOfBandWidthDataAdapter.fromJson(reader)
                1 -> meta = nullableBandWidthMetaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BandwidthGraphResponse(
            data = data,
            meta = meta
        )
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BandwidthGraphResponse)"
}
