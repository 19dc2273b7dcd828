/*
 * Converts GenericErrorResponse to and from JSON objects keyed "description" and "dateTime".
 * fromJson walks the object once and matches each name against options. It rejects JSON null for
 * either field and records in mask0 which fields appeared. The mask then picks between the plain
 * constructor and a reflected Kotlin default-argument constructor that fills in absent fields.
 * toJson hands off to writeJson, which writes both keys in a fixed order, and both directions
 * reuse the two field adapters built once from the Moshi instance.
 */
package com.telretra.data.responsemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class GenericErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericErrorResponse>() {
    /**
     * The order of names fixes the indexes selectName returns: 0 for description, 1 for dateTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "dateTime")

    private val descriptionAdapter: JsonAdapter<@kotlin.jvm.JvmSuppressWildcards List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "description"
        )

    private val dateTimeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "dateTime"
    )

    /**
     * The synthetic constructor is looked up lazily and then kept, so later parses with a missing
     * field do not repeat the reflective lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<GenericErrorResponse>? = null
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GenericErrorResponse?) {
        writeJson(writer, value)
    }

    override fun fromJson(reader: JsonReader): GenericErrorResponse {
        var description: List<String>? = null
        var dateTime: String? = null
        // A set bit means the field should take its default: bit 0 is description, bit 1 is
        // dateTime, and reading a field clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = descriptionAdapter.fromJson(reader)
                    if (description == null) {
                        // An explicit JSON null is rejected with an exception instead of falling
                        // back to the default.
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    mask0 = mask0 and 0x0000001.inv()
                }
                1 -> {
                    dateTime = dateTimeAdapter.fromJson(reader)
                    if (dateTime == null) {
                        throw Util.unexpectedNull("dateTime", "dateTime", reader)
                    }
                    mask0 = mask0 and 0x0000002.inv()
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // its value must be skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits clear gives -1 and ~1 and ~2 = -4. Example: if only description is present,
        // mask0 is -2, so the else branch runs and dateTime takes its empty-string default.
        return if (mask0 == 0x00000001.inv() and 0x00000002.inv()) {
            GenericErrorResponse(
                description = description as List<String>,
                dateTime = dateTime as String
            )
        } else {
            val localConstructor: Constructor<GenericErrorResponse>? = cachedConstructor
            if (localConstructor == null) {
                // Kotlin's synthetic constructor takes the fields, then the int mask, then a
                // marker; each set mask bit makes it use the declared default for that field.
                cachedConstructor = GenericErrorResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            }
            cachedConstructor!!.newInstance(
                description,
                dateTime,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    fun writeJson(writer: JsonWriter, response: GenericErrorResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        descriptionAdapter.toJson(writer, response.description)
        writer.name("dateTime")
        dateTimeAdapter.toJson(writer, response.dateTime)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 42 is exactly 21 + 20 + 1, the length of the finished string.
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("GenericErrorResponse")
            .append(')').toString()
    }
}
