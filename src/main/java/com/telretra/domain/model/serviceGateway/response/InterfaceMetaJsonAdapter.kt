/*
 * Converts InterfaceMeta to and from a JSON object whose only known key is "pagination", passing
 * that value to a nested InterfacePagination adapter fetched once from Moshi. Every other key is
 * skipped, so {"total":5} reads as InterfaceMeta(pagination = null).
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InterfaceMetaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InterfaceMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pagination")

    private val nullableInterfacePaginationAdapter: JsonAdapter<InterfacePagination?> =
        moshi.adapter(InterfacePagination::class.java, emptySet(), "pagination")

    override fun toJson(writer: JsonWriter, value: InterfaceMeta?) {
        // Throws on a null value instead of writing JSON null; wrap the adapter with nullSafe() to
        // allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        nullableInterfacePaginationAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): InterfaceMeta {
        var pagination: InterfacePagination? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pagination = nullableInterfacePaginationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no pagination key still produces an InterfaceMeta, never null.
        return InterfaceMeta(
            pagination = pagination
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(InterfaceMeta)"
}
