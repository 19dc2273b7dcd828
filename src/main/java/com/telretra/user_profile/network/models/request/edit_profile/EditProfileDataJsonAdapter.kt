/*
 * Converts EditProfileData to and from JSON with the keys id, attributes and type, and delegates
 * attributes to the ProfileAttributes adapter. Unlike the password adapters, it checks no field,
 * so a missing key and an explicit null both end as a null property. toJson passes null values to
 * the delegate adapters as they are. One String adapter serves both id and type.
 */
package com.telretra.user_profile.network.models.request.edit_profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditProfileDataJsonAdapter(moshi: Moshi) : JsonAdapter<EditProfileData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "attributes", "type")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val attributesAdapter: JsonAdapter<ProfileAttributes?> = moshi.adapter(ProfileAttributes::class.java, emptySet(), "attributes")

    override fun toJson(writer: JsonWriter, value: EditProfileData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): EditProfileData {
        var id: String? = null
        var attributes: ProfileAttributes? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch order does not matter: selectName returns the key's index in options, or -1
            // for any other name.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> attributes = attributesAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object {} this returns EditProfileData(null, null, null), and repeated keys
        // keep their last value.
        return EditProfileData(id, attributes, type)
    }

    /**
     * 37 covers the 21-character prefix, 15 for EditProfileData and one parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EditProfileData").append(')')
    }
}
