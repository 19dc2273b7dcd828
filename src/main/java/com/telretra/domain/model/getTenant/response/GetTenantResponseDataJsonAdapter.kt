/*
 * Converts GetTenantResponseData to and from JSON objects with Moshi, passing each field to a
 * delegate adapter obtained once in the constructor. Reading walks the object's keys, matches them
 * against a fixed name table and fills local variables that go to the constructor at the end.
 * Writing emits all four keys in a fixed order through the same delegate adapters, so reading and
 * writing share one set of adapters and one key layout.
 */
package com.telretra.domain.model.getTenant.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetTenantResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTenantResponseData>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is id, 1 is type, 2 is
     * attributes and 3 is meta.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "type", "attributes", "meta")

    /**
     * The same String adapter serves both id and type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")


    private val attributesAdapter: JsonAdapter<TenantAttributes?> =
        moshi.adapter(TenantAttributes::class.java, emptySet(), "attributes")

    private val metaAdapter: JsonAdapter<Meta?> =
        moshi.adapter(Meta::class.java, emptySet(), "meta")

    override fun toJson(writer: JsonWriter, value: GetTenantResponseData?,
        ) {
        return writeData(writer, value)
    }

    override fun fromJson(reader: JsonReader): GetTenantResponseData? {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var attributes: TenantAttributes? = null
        var meta: Meta? = null

        while (reader.hasNext()) {
            // selectName returns -1 for keys not in options, and their name and value are skipped,
            // so unknown keys are ignored; a repeated known key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> attributes = attributesAdapter.fromJson(reader)
                3 -> meta = metaAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No default mask is needed because the constructor declares no default values, so absent
        // keys simply pass null.
        return GetTenantResponseData(id, type, attributes, meta)
    }

    fun writeData(writer: JsonWriter, data: GetTenantResponseData?) {
        // Throws instead of writing a JSON null, so callers that need null output must wrap this
        // adapter with nullSafe().
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, data.id)
        writer.name("type")
        stringAdapter.toJson(writer, data.type)
        writer.name("attributes")
        attributesAdapter.toJson(writer, data.attributes)
        writer.name("meta")
        metaAdapter.toJson(writer, data.meta)
        writer.endObject()
    }

    override fun toString(): String {
        val capacity = 43
        return StringBuilder(capacity)
            .append("GeneratedJsonAdapter(")
            .append("GetTenantResponseData")
            .append(')')
            .toString()
    }
}
