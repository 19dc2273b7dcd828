/*
 * Converts AddUserData to and from a JSON object with the members "attributes", "type" and "id".
 * Attributes go through the adapter Moshi resolves for AddUserRequestAttributes, and both string
 * members share one String adapter. Reading fills local variables in whatever order the names
 * arrive and builds the object at the end.
 */
package com.telretra.domain.model.addUser.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddUserDataJsonAdapter(moshi: Moshi) : JsonAdapter<AddUserData>() {
    /**
     * Indices 0, 1 and 2 here are the branch values in fromJson, so reordering these names needs
     * the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "type", "id")

    private val attributesAdapter: JsonAdapter<AddUserRequestAttributes> = moshi.adapter(
            AddUserRequestAttributes::class.java, emptySet(),
            "attributes"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String {
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(")
        sb.append("AddUserData")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): AddUserData {
        reader.beginObject()
        var attributes: AddUserRequestAttributes? = null
        var type: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            // Unknown names are skipped along with their values, and a repeated known name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> attributes = attributesAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> id = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Members absent from the JSON stay null, because no property has a default.
        return AddUserData(
            attributes = attributes,
            type = type,
            id = id,
        )
    }

    override fun toJson(writer: JsonWriter, value: AddUserData?) {
        value
            ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
