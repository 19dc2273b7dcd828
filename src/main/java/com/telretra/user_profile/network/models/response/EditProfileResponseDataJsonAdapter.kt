/*
 * Converts EditProfileResponseData to and from JSON with Moshi, handing each of the five fields to
 * a nested adapter taken from the Moshi instance. Reading gathers fields into locals and keeps a
 * bitmask of which names appeared. It then builds the object through the plain constructor when
 * every name was present. Otherwise it uses the Kotlin default-argument constructor, found by
 * reflection once and cached.
 */
package com.telretra.user_profile.network.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EditProfileResponseDataJsonAdapter(moshi: Moshi):
    JsonAdapter<EditProfileResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "attributes", "relationships", "links")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    private val attributesAdapter: JsonAdapter<EditUserResponseAttributes?> = moshi.adapter(EditUserResponseAttributes::class.java, emptySet(), "attributes")
    private val relationshipsAdapter: JsonAdapter<ProfileRelationship?> = moshi.adapter(ProfileRelationship::class.java, emptySet(), "relationships")
    private val linksAdapter: JsonAdapter<ProfileLinks?> = moshi.adapter(ProfileLinks::class.java, emptySet(), "links")

    /**
     * Cached reflective handle to the default-argument constructor. It is volatile so a handle
     * stored by one thread is seen by others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EditProfileResponseData>? = null

    override fun toJson(writer: JsonWriter, value: EditProfileResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Calls name for all five fields in a fixed order, whatever their values, and hands each
        // value to its nested adapter.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("relationships")
        relationshipsAdapter.toJson(writer, value.relationships)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): EditProfileResponseData? {
        var type: String? = null
        var id: String? = null
        var attributes: EditUserResponseAttributes? = null
        var relationships: ProfileRelationship? = null
        var links: ProfileLinks? = null
        // All 32 bits start set, and reading a field clears its own bit: type 1, id 2, attributes
        // 4, relationships 8, links 16. A bit still set marks a field missing from the JSON, but a
        // field given as explicit null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the field's index in options for a known name and -1 otherwise.
            // If a name repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    attributes = attributesAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    relationships = relationshipsAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    links = linksAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning all five names were seen, so the
        // ordinary constructor suffices.
        if (mask0 == -32) {
            return EditProfileResponseData(
                type = type,
                id = id,
                attributes = attributes,
                relationships = relationships,
                links = links
            )
        } else {
            // The synthetic constructor uses the declared default for each parameter whose mask
            // bit is still set. For example, if only type and id appear, the mask is -4, so
            // attributes, relationships and links take their defaults. The trailing null fills the
            // marker parameter.
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            return (this.constructorRef ?: EditProfileResponseData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                EditUserResponseAttributes::class.java,
                ProfileRelationship::class.java,
                ProfileLinks::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }).newInstance(
                type, id, attributes, relationships, links, mask0, null
            )
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EditProfileResponseData)"
    }

}
