/*
 * Reads and writes ProfileLinks as a JSON object with a single self key holding a nullable string.
 * fromJson records in one mask bit whether self appeared. It uses the direct constructor when self
 * did appear and a cached reflective default-arguments constructor when it did not. toJson writes
 * the self key from the stored value.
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
class ProfileLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "self"
    )

    @Volatile
    private var constructorRef: Constructor<ProfileLinks>? = null

    override fun toString(): String {
        // 34 is the exact result length: 21 prefix characters, 12 for the class name and one
        // parenthesis.
        return StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("ProfileLinks")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ProfileLinks? {
        var self: String? = null
        var mask: Int
        reader.beginObject()
        // Only bit 0 matters here: it is cleared when self is read.
        mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    self = this.stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means self appeared, even as JSON null. An object like {} keeps mask at -1 and goes
        // through the reflective constructor.
        return if (mask == -2) {
            ProfileLinks(self)
        } else {
            // The property was absent: use the synthetic default-arguments constructor
            val localConstructor: Constructor<ProfileLinks> =
                this.constructorRef ?: ProfileLinks::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passing mask -1 sets bit 0, so the constructor supplies self's declared default of
            // null.
            localConstructor.newInstance(
                self,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProfileLinks?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        stringAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
