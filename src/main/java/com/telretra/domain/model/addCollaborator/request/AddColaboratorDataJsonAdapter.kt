/*
 * Reads and writes AddColaboratorData as a JSON object with the keys "id", "attributes",
 * "relationships" and "type", using nested adapters that Moshi supplies once when this adapter is
 * built. fromJson records in a bit mask which defaulted keys appeared. If both appeared it calls
 * the plain constructor; otherwise it calls the Kotlin default-arguments constructor, found by
 * reflection and cached in a volatile field. toJson writes all four names in a fixed order.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AddColaboratorDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddColaboratorData>() {
    /**
     * The position of each name in this list is the index selectName returns, so reordering it
     * must be matched in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "attributes", "relationships", "type")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val attributesAdapter: JsonAdapter<AddColaboratorAttributes> =
        moshi.adapter(AddColaboratorAttributes::class.java, emptySet(), "attributes")
    private val relationshipAdapter: JsonAdapter<Relationship> =
        moshi.adapter(Relationship::class.java, emptySet(), "relationships")
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AddColaboratorData" + ")"
    }

    override fun fromJson(reader: JsonReader): AddColaboratorData {
        var id: String? = null
        var relationship: AddColaboratorAttributes? = null
        var attributes: Relationship? = null
        var type: String? = null
        reader.beginObject()
        // All bits start set, and reading "id" clears bit 0 while reading "type" clears bit 3. A
        // set bit tells the default-arguments constructor to use that parameter's default. A key
        // present with a JSON null still clears its bit, so null is passed instead of the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> relationship = attributesAdapter.fromJson(reader)
                2 -> attributes = relationshipAdapter.fromJson(reader)
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only "id" and "type" have defaults; -10 means both were present.
        return if (mask == -10) {
            AddColaboratorData(id, relationship, attributes, type)
        } else {
            // Example: if only "id" is present, the mask ends as -2, so type takes its default.
            // Two threads racing here may each look up the constructor, but they only repeat the
            // same lookup.
            cachedConstructor ?: AddColaboratorData::class.java.getDeclaredConstructor(
                String::class.java,
                AddColaboratorAttributes::class.java,
                Relationship::class.java,
                String::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java
            )!!.also { cachedConstructor = it }
            cachedConstructor!!.newInstance(id, relationship, attributes, type, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AddColaboratorData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("relationships")
        relationshipAdapter.toJson(writer, value.relationships)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    @Volatile
    private var cachedConstructor: Constructor<AddColaboratorData>? = null
}
