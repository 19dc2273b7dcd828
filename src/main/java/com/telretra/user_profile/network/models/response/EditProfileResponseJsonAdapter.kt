/*
 * Converts the EditProfileResponse envelope to and from JSON with Moshi, passing its single data
 * field to an adapter for EditProfileResponseData. Reading tracks in a one-bit mask whether data
 * appeared. If it did not, the object is built through the default-argument constructor, looked up
 * reflectively and cached.
 */
package com.telretra.user_profile.network.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EditProfileResponseJsonAdapter(moshi: Moshi):
    JsonAdapter<EditProfileResponse>() {


    private val options:  JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<EditProfileResponseData?> = moshi.adapter(EditProfileResponseData::class.java, emptySet(), "data")

    /**
     * Reflective constructor handle cached after the first lookup; it is volatile so other threads
     * see the stored handle.
     */
    @Volatile
    private var constructorRef: Constructor<EditProfileResponse>? = null

    override fun toJson(writer: JsonWriter, value: EditProfileResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): EditProfileResponse? {
        var data: EditProfileResponseData? = null
        // Reading data clears bit 1, so ending at -2 means data was present and staying at -1
        // means it was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return EditProfileResponse(
                data = data
            )
        } else {
            // Here data was absent, so mask -1 tells the synthetic constructor to apply data's
            // default; the null fills the marker parameter.
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            return (this.constructorRef ?: EditProfileResponse::class.java.getDeclaredConstructor(
                EditProfileResponseData::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }).newInstance(
                data, mask0, null
            )
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EditProfileResponse)"
    }

}
