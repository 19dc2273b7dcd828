/*
 * Reads and writes ModemResponse as a JSON object with the keys data, links and meta, each handed
 * to a child adapter that Moshi resolves once at construction. fromJson collects the three values
 * into locals while scanning keys in any order, ignores unrecognised keys and builds the response
 * only after endObject. toJson always writes the three names in a fixed order and refuses a null
 * response. The meta value goes through the Meta adapter, which in turn delegates to the
 * Pagination adapter.
 */
package com.telretra.domain.model.geoview.modems.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ModemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ModemResponse>() {
    /**
     * The order here fixes the indices 0, 1 and 2 used by the when branches in fromJson;
     * reordering one without the other would store values in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "links", "meta")
    /**
     * Kotlin's List<Data> is java.util.List at runtime, so the adapter is requested for that raw
     * collection parameterised with Data.
     */
    private val nullableListOfDataAdapter: JsonAdapter<List<Data>?> =
        moshi.adapter<List<Data>?>(
            Types.newParameterizedType(MutableList::class.java, Data::class.java),
            emptySet(),
            "data",
        )
    private val nullableLinksAdapter: JsonAdapter<Links?> =
        moshi.adapter<Links?>(
            Links::class.java,
            emptySet(),
            "links",
        )
    private val nullableMetaAdapter: JsonAdapter<Meta?> =
        moshi.adapter<Meta?>(
            Meta::class.java,
            emptySet(),
            "meta",
        )

    override fun fromJson(reader: JsonReader): ModemResponse {
        var data: List<Data>? = null
        var links: Links? = null
        var meta: Meta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> data = nullableListOfDataAdapter.fromJson(reader)
                1 -> links = nullableLinksAdapter.fromJson(reader)
                2 -> meta = nullableMetaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the input leaves its field null; for {"data": []} the result has an
        // empty data list and null links and meta.
        return ModemResponse(
            data = data,
            links = links,
            meta = meta,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ModemResponse?,
    ) {
        // Non-null values only; a caller that may pass null must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfDataAdapter.toJson(writer, value_.data)
        writer.name("links")
        nullableLinksAdapter.toJson(writer, value_.links)
        writer.name("meta")
        nullableMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    /**
     * The capacity 35 matches GeneratedJsonAdapter(ModemResponse) exactly: 21 + 13 + 1 characters.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("ModemResponse").append(')')
        }
}
