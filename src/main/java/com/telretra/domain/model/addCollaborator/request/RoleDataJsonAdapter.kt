/*
 * Reads and writes RoleData as a JSON object with "type" and "id", both handled by one String
 * adapter. Both constructor parameters have defaults, so fromJson tracks in a mask which keys
 * appeared. When either key is missing, it falls back to the reflective default-arguments
 * constructor, which is cached after the first lookup.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class RoleDataJsonAdapter(moshi: Moshi) :JsonAdapter<RoleData>() {
    private val options:JsonReader.Options = JsonReader.Options.of("type", "id")
    private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RoleData" + ")"
    }

    override fun fromJson(reader: JsonReader): RoleData {
        var type: String? = null
        var id: String? = null
        reader.beginObject()
        // Reading "type" clears bit 0 and reading "id" clears bit 1. With both read, the mask is
        // -1 with its two lowest bits cleared, which is -4.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both defaulted properties were present.
        return if (mask == -4) {
            RoleData(type, id)
        } else {
            // Example: the JSON {"type":"x"} leaves the mask at -2, so bit 1 stays set and id
            // takes its default of null.
            cachedConstructor ?: RoleData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java
            )!!.also { cachedConstructor = it }
            cachedConstructor!!.newInstance(type, id, mask, null)
        }
    }

    /**
     * Writes type, then id, through the same String adapter, while a null RoleData itself throws.
     */
    override fun toJson(writer: JsonWriter, value: RoleData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    @Volatile
    private var cachedConstructor: Constructor<RoleData>? = null
}
