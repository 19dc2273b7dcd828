/*
 * Maps CellTowerRequest to and from a two-field JSON object through Moshi. fromJson scans names
 * against options, ignores unknown ones, rejects explicit nulls and requires both fields before it
 * builds the request. toJson writes parentAccount and then queryString.
 */
package com.telretra.domain.model.geoview.celltower.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CellTowerRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CellTowerRequest>() {
    /**
     * Position 0 selects parentAccount and position 1 selects queryString in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentAccount", "queryString")

    /**
     * Int::class.java is the primitive int type, because Kotlin maps Int to int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "parentAccount"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "queryString"
    )

    override fun toString(): String {
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("CellTowerRequest")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): CellTowerRequest {
        var parentAccount: Int? = null
        var queryString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name outside options returns -1, and both the name and its value are discarded.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws unexpectedNull, naming the field.
                0 -> parentAccount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "parentAccount", "parentAccount", reader
                )

                1 -> queryString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "queryString", "queryString", reader
                )
            }
        }
        reader.endObject()
        // Both locals start null, so an absent key is caught here; {"queryString":"x"} alone
        // throws missingProperty for parentAccount.
        return CellTowerRequest(
            parentAccount = parentAccount ?: throw Util.missingProperty("parentAccount", "parentAccount", reader),
            queryString = queryString ?: throw Util.missingProperty("queryString", "queryString", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CellTowerRequest?) {
        // Writing a null needs nullSafe() wrapping; this adapter throws instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentAccount")
        intAdapter.toJson(writer, value_.parentAccount)
        writer.name("queryString")
        stringAdapter.toJson(writer, value_.queryString)
        writer.endObject()
    }
}
