/*
 * Converts a CellTowerResponse to and from a JSON object with the keys data, links and meta. Each
 * value goes to a child adapter taken from the Moshi instance at construction. Absent keys leave
 * their property null and unknown keys are skipped. toJson writes all three names in that fixed
 * order.
 */
package com.telretra.domain.model.geoview.celltower.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CellTowerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CellTowerResponse>() {
    /**
     * A name's position here is the index selectName returns, so 0 is data, 1 is links and 2 is
     * meta, and the when branches below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "links",
            "meta")

    /**
     * The parameterized type makes Moshi return a list adapter that reads each element with Data's
     * adapter.
     */
    private val dataAdapter: JsonAdapter<List<Data?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java),
            emptySet(), "data")

    private val linksAdapter: JsonAdapter<Links?> = moshi.adapter(Links::class.java,
            emptySet(), "links")

    private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java,
            emptySet(), "meta")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CellTowerResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CellTowerResponse {
        var data: List<Data?>? = null
        var links: Links? = null
        var meta: Meta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> data = dataAdapter.fromJson(reader)
                1 -> links = linksAdapter.fromJson(reader)
                2 -> meta = metaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CellTowerResponse(
            data = data,
            links = links,
            meta = meta,
        )
    }

    override fun toJson(writer: JsonWriter, value: CellTowerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
