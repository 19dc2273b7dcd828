/*
 * Reads and writes ProfileAuthData as a JSON object with keys type and id, both through one
 * nullable String adapter. fromJson tracks in a bit mask which keys appeared. When both appeared
 * it calls the constructor directly; otherwise it passes the mask to a default-arguments
 * constructor found once by reflection and cached in constructorRef.
 */
package com.telretra.user_profile.network.models.response

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class ProfileAuthDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileAuthData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    @Volatile
    private var constructorRef: Constructor<ProfileAuthData>? = null

    override fun toString(): String {
        // 37 is the exact length: 21 prefix characters, 15 for the class name and one parenthesis.
        return StringBuilder(37)
            .append("GeneratedJsonAdapter(").append("ProfileAuthData")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ProfileAuthData? {
        var type: String? = null
        var id: String? = null
        var mask: Int
        reader.beginObject()
        // Bit 0 tracks type and bit 1 tracks id; a bit still set after the loop marks that key as
        // absent.
        mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    id = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared. With only type present, mask stays -2, so the
        // reflective constructor receives bit 1 and defaults id.
        return if (mask == -4) {
            ProfileAuthData(
                type,
                id
            )
        } else {
            // Some defaulted properties were absent: use the synthetic default-arguments constructor
            val localConstructor: Constructor<ProfileAuthData> =
                this.constructorRef ?: ProfileAuthData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                type,
                id,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProfileAuthData?
    ) {
        // Null input throws; wrap with nullSafe() to allow writing null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
