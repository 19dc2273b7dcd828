/*
 * Serializes EditProfileRequest as a one-key object and reads it back through the EditProfileData
 * adapter. The data key is optional. If it is absent or null, fromJson returns a request with null
 * data rather than failing, and toJson passes a null data on to the delegate.
 */
package com.telretra.user_profile.network.models.request.edit_profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditProfileRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EditProfileRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val editProfileDataAdapter: JsonAdapter<EditProfileData?> = moshi.adapter(EditProfileData::class.java, emptySet(), "data")

    override fun toJson(writer: JsonWriter, value: EditProfileRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        editProfileDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): EditProfileRequest {
        var data: EditProfileData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Repeated data keys overwrite earlier ones, so the last occurrence is kept.
                0 -> data = editProfileDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EditProfileRequest(data)
    }

    /**
     * 40 is the prefix's 21 characters, 18 for EditProfileRequest and the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("EditProfileRequest").append(')')
    }
}
