/*
 * Converts AddUserResponseData to and from JSON with Moshi; this is the envelope holding a type,
 * id, attributes, relationships and links. Reading hands nested objects to adapters obtained from
 * the same Moshi instance, while a bitmask records which of the five keys appeared. When all five
 * appear the primary constructor is called; otherwise a reflectively found, cached
 * default-arguments constructor fills the rest. Writing emits all five keys in a fixed order.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddUserResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddUserResponseData>() {
    /**
     * Position gives selectName's result, from "type" at 0 to "links" at 4, matching the when
     * branches and mask bits below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "id", "attributes", "relationships", "links")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    /**
     * Because AddUserResponseAttributes is annotated with generateAdapter = true, Moshi resolves
     * this to AddUserResponseAttributesJsonAdapter, so the attributes object is parsed by that
     * class.
     */
    private val attributesAdapter: JsonAdapter<AddUserResponseAttributes?> =
        moshi.adapter(
            AddUserResponseAttributes::class.java, emptySet(), "attributes"
        )

    private val relationshipsAdapter: JsonAdapter<Relationship?> =
        moshi.adapter(
            Relationship::class.java, emptySet(), "relationships"
        )

    private val linksAdapter: JsonAdapter<Links?> = moshi.adapter(
        Links::class.java,
        emptySet(), "links"
    )

    /**
     * Default-arguments constructor, looked up once and shared across threads through Volatile; a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AddUserResponseData>? = null

    override fun toJson(writer: JsonWriter, value: AddUserResponseData?) {
        writeData(writer, value)
    }

    override fun fromJson(reader: JsonReader): AddUserResponseData? {
        var type: String? = null
        var id: String? = null
        var attributes: AddUserResponseAttributes? = null
        var relationships: Relationship? = null
        var links: Links? = null

        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // An index of -1 marks an unknown key, whose name and value are both skipped so that
            // parsing stays aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // The masks -2, -3, -5, -9 and -17 clear bits 0 to 4, one per property in
                    // options order.
                    mask = mask and -2
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    attributes = attributesAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    relationships = relationshipsAdapter.fromJson(reader)
                    mask = mask and -9
                }
                4 -> {
                    links = linksAdapter.fromJson(reader)
                    mask = mask and -17
                }
            }
        }

        reader.endObject()
        // -32 is -1 with the low five bits cleared. Example: with attributes missing, mask is -1
        // and -2 and -3 and -9 and -17 = -28, bit 2 stays set, and attributes takes its null
        // default. Since every default here is null, both paths build the same object; the other
        // path only adds a reflective call.
        if (mask == -32) {
            return AddUserResponseData(
                type,
                id,
                attributes,
                relationships,
                links
            )
        } else {
            val cachedConstructor: Constructor<AddUserResponseData>? = this.constructorRef
            return (if (cachedConstructor == null) {
                // Matches the synthetic constructor: the five property types, the Int mask, then
                // the marker type, which newInstance fills with null.
                AddUserResponseData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    AddUserResponseAttributes::class.java,
                    Relationship::class.java,
                    Links::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            } else {
                cachedConstructor
            })!!.newInstance(type, id, attributes, relationships, links, mask, null)
        }
    }

    /**
     * A null value throws instead of writing JSON null, so nullable use needs the nullSafe()
     * wrapper.
     */
    fun writeData(writer: JsonWriter, data: AddUserResponseData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written, including null ones and ones that were absent when read.
        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, data.type)

        writer.name("id")
        stringAdapter.toJson(writer, data.id)

        writer.name("attributes")
        attributesAdapter.toJson(writer, data.attributes)

        writer.name("relationships")
        relationshipsAdapter.toJson(writer, data.relationships)

        writer.name("links")
        linksAdapter.toJson(writer, data.links)

        writer.endObject()
    }

    /**
     * Labels the adapter in debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AddUserResponseData" + ')'
    }
}
