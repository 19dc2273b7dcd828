/*
 * Converts Links to and from a JSON object with one self key, using a String adapter from Moshi.
 * fromJson skips unknown keys and clears a mask bit when self is read. It then calls the plain
 * constructor, or, if self was absent, a reflected constructor that receives the mask and applies
 * the default. That constructor is cached in a volatile field after its first lookup. toJson
 * throws on null and writes self.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

    class LinksJsonAdapter constructor(moshi: Moshi): JsonAdapter<Links>() {

    @Volatile
    private var cachedConstructor: Constructor<Links>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("self")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "self")

    override fun toString(): String {
        // Capacity 27: 21 for the prefix, 5 for Links and 1 for the parenthesis.
        return StringBuilder(27).apply {
            append("GeneratedJsonAdapter(").append("Links").append(')')
        }.toString()
    }

    override
    fun fromJson(reader: JsonReader): com.telretra.domain.model.addUser.resposne.Links {
        var self: String? = null

        // -1 means self is still missing. Reading it, even as JSON null, clears bit 0 and gives
        // -2, which selects the plain constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    self = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result: com.telretra.domain.model.addUser.resposne.Links
        if (mask0 == -2) {
            result = Links(
                self
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies their defaults
            var constructor = cachedConstructor
            if (constructor == null) {
                constructor = com.telretra.domain.model.addUser.resposne.Links::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                cachedConstructor = constructor
            }
            // The mask here can only be -1, so bit 0 is set and self takes its declared default.
            // The trailing null fills the marker slot.
            result = constructor!!.newInstance(
                self,
                mask0,
                null
            )
        }

        return result
    }

    fun writeValue(writer: JsonWriter, links: Links?) {
        if (links == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("self")
            stringAdapter.toJson(writer, links.getSelf())
            writer.endObject()
        }
    }

    override fun toJson(writer: JsonWriter, value: Links?) {
        writeValue(writer, value)
    }
}
