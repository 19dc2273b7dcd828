/*
 * Reads and writes ProfileAuthorizations, whose meta key is required and whose authData list is
 * optional. fromJson hands meta to the ProfileMeta adapter and authData to a List<ProfileAuthData>
 * adapter, so each list element goes through whatever adapter Moshi supplies for ProfileAuthData.
 * Only authData is tracked in mask. meta is checked separately and makes parsing fail when it is
 * null or absent.
 */
package com.telretra.user_profile.network.models.response

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class ProfileAuthorizationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileAuthorizations>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "meta",
        "authData"
    )

    private val profileMetaAdapter: JsonAdapter<ProfileMeta> = moshi.adapter(
        ProfileMeta::class.java,
        emptySet(),
        "meta"
    )

    /**
     * Types.newParameterizedType builds List<ProfileAuthData> so Moshi can pick an element
     * adapter; a plain List class would lose the element type.
     */
    private val listOfProfileAuthDataAdapter: JsonAdapter<List<ProfileAuthData>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProfileAuthData::class.java
        ),
        emptySet(),
        "authData"
    )

    @Volatile
    private var constructorRef: Constructor<ProfileAuthorizations>? = null

    override fun toString(): String {
        return StringBuilder(43)
            .append("GeneratedJsonAdapter(").append("ProfileAuthorizations")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ProfileAuthorizations? {
        var meta: ProfileMeta? = null
        var authData: List<ProfileAuthData>? = null
        var mask: Int
        reader.beginObject()
        mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    meta = this.profileMetaAdapter.fromJson(reader)
                    // A JSON null for meta fails at once with the key named, since the property is
                    // non-null.
                    if (meta == null) {
                        throw Util.unexpectedNull("meta", "meta", reader)
                    }
                }
                1 -> {
                    authData = this.listOfProfileAuthDataAdapter.fromJson(reader)
                    // Only bit 1 is used; meta never clears bit 0 because it has no default to
                    // fall back on.
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -3 is -1 with bit 1 cleared, meaning authData appeared. meta's presence is checked
        // separately by the elvis throw in either branch.
        return if (mask == -3) {
            ProfileAuthorizations(
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                authData
            )
        } else {
            // Some defaulted properties were absent: use the synthetic default-arguments constructor
            val localConstructor: Constructor<ProfileAuthorizations> =
                this.constructorRef ?: ProfileAuthorizations::class.java.getDeclaredConstructor(
                    ProfileMeta::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                meta ?: throw Util.missingProperty(
                    "meta",
                    "meta",
                    reader
                ),
                authData,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProfileAuthorizations?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // meta is written first, then authData; a null authData is subject to the writer's null
        // handling.
        writer.beginObject()
        writer.name("meta")
        profileMetaAdapter.toJson(writer, value_.meta)
        writer.name("authData")
        listOfProfileAuthDataAdapter.toJson(writer, value_.authData)
        writer.endObject()
    }
}
