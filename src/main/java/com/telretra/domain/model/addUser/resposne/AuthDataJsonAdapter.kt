/*
 * Converts AuthData to and from a JSON object with type and id keys, reading and writing both
 * through one shared String adapter. fromJson tracks the keys it has seen in a bit mask. When both
 * keys appear the plain constructor runs; otherwise a reflected constructor receives the mask and
 * supplies null defaults for the missing ones. The reflected constructor is cached in a volatile
 * field across calls. toJson throws on a null value and always emits both keys, in type then id
 * order.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthDataJsonAdapter constructor(moshi: Moshi): JsonAdapter<AuthData>() {

    @Volatile
    private var cachedConstructor: Constructor<AuthData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("type", "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type")

    override fun toString(): String {
        // 30 is the length of the built text: a 21-character prefix, 8 for AuthData and 1 for the
        // parenthesis.
        return StringBuilder(30).apply {
            append("GeneratedJsonAdapter(").append("AuthData").append(')')
        }.toString()
    }

    override
    fun fromJson(reader: JsonReader): AuthData {
        var type: String? = null
        var id: String? = null

        // Bit 0 marks type as missing and bit 1 marks id. Reading both clears them, taking -1 to
        // -4; reading only type gives -2 and only id gives -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result: AuthData
        if (mask0 == -4) {
            result = AuthData(
                type, id
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies their defaults
            var constructor = cachedConstructor
            if (constructor == null) {
                // Matches the Kotlin default-arguments constructor: the two properties, then the
                // mask, then a marker that is passed as null.
                constructor = AuthData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                cachedConstructor = constructor
            }
            result = constructor!!.newInstance(
                type,
                id,
                mask0,
                null
            )
        }

        return result
    }

    fun writeValue(writer: JsonWriter, data: AuthData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            stringAdapter.toJson(writer, data.getType())
            writer.name("id")
            stringAdapter.toJson(writer, data.getId())
            writer.endObject()
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthData?) {
        writeValue(writer, value)
    }
}
