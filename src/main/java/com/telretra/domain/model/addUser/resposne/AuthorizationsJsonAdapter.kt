/*
 * Converts Authorizations to and from a JSON object with meta and authData keys, using a Meta
 * adapter and a list-of-AuthData adapter from Moshi. meta is required: an explicit null fails as
 * soon as it is read, and an absent key fails after the object closes. authData is optional, so
 * its mask bit decides between the plain constructor and a cached reflected constructor that fills
 * in its default. toJson rejects null and writes both keys.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorizationsJsonAdapter  constructor(moshi: Moshi): JsonAdapter<Authorizations>() {

    @Volatile
    private var cachedConstructor: Constructor<Authorizations>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("meta", "authData")
    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(
        Meta::class.java, emptySet(), "meta")
    /**
     * MutableList::class.java is java.util.List, the same raw type that the reflected constructor
     * lookup below names for authData.
     */
    private val authDataAdapter: JsonAdapter<List<AuthData>> = moshi
        .adapter(Types.newParameterizedType(
            MutableList::class.java, AuthData::class.java), emptySet(),
            "authData")

    override fun toString(): String {
        return StringBuilder(36).apply {
            append("GeneratedJsonAdapter(").append("Authorizations").append(')')
        }.toString()
    }

    override
    fun fromJson(reader: JsonReader): com.telretra.domain.model.addUser.resposne.Authorizations {
        var meta: Meta? = null
        var authData: List<com.telretra.domain.model.addUser.resposne.AuthData>? = null

        // Only bit 1, for authData, is ever cleared. meta has no default, so its bit 0 stays set,
        // and the mask is -3 when authData was read and -1 otherwise.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meta = metaAdapter.fromJson(reader)
                    // Throws on an explicit JSON null for meta right away, without waiting for the
                    // missing-key check after the object ends.
                    if (meta == null) {
                        throw Util.unexpectedNull("meta", "meta", reader)
                    }
                }
                1 -> {
                    authData = authDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result: com.telretra.domain.model.addUser.resposne.Authorizations
        if (mask0 == -3) {
            if (meta == null) {
                throw Util.missingProperty("meta", "meta", reader)
            } else {
                result = Authorizations(
                    meta, authData
                )
            }
        } else {
            // Some properties were absent: use the synthetic constructor that applies their defaults
            var constructor = cachedConstructor
            if (constructor == null) {
                constructor = com.telretra.domain.model.addUser.resposne.Authorizations::class.java.getDeclaredConstructor(
                    com.telretra.domain.model.addUser.resposne.Meta::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                cachedConstructor = constructor
            }
            val args = arrayOfNulls<Any>(4)
            // meta is checked on this branch too, so an absent meta fails the same way whichever
            // constructor is chosen.
            if (meta == null) {
                throw Util.missingProperty("meta", "meta", reader)
            } else {
                args[0] = meta
                args[1] = authData
                // The set bit 1 tells the constructor to use authData's default. The set bit 0 is
                // ignored because meta declares no default.
                args[2] = mask0
                args[3] = null
                result = constructor!!.newInstance(*args)
            }
        }

        return result
    }

    fun writeValue(writer: JsonWriter, authorizations: Authorizations?) {
        if (authorizations == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("meta")
            metaAdapter.toJson(writer, authorizations.getMeta())
            writer.name("authData")
            authDataAdapter.toJson(writer, authorizations.getAuthData())
            writer.endObject()
        }
    }

    override fun toJson(writer: JsonWriter, value: Authorizations?) {
        writeValue(writer, value)
    }
}
