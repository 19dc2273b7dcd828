/*
 * Converts Attributes to and from a JSON object with email and role keys. fromJson accepts keys in
 * any order, skips unknown ones and records the properties it saw in a bit mask. That mask selects
 * either the plain constructor or a cached defaults constructor. toJson always writes both keys in
 * a fixed order.
 */
package com.telretra.domain.model.systemAdmin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Attributes>() {
    /**
     * The position in this list is what selectName returns: 0 for email, 1 for role, and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "role")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "email")

    /**
     * Looked up once and then reused; volatile so a value cached on one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<Attributes>? = null

    override fun fromJson(reader: JsonReader): Attributes {
        // Starts with all bits set; reading email clears bit 0 and reading role clears bit 1, and
        // a repeated key just overwrites the earlier value.
        var mask0 = -1
        var email: String? = null
        var role: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    role = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Both keys were read: -1 with bits 0 and 1 cleared is 0xfffffffc, so no default is
        // needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return Attributes(
                email = email,
                role = role
            )
        }
        // Absent properties take their defaults through the synthetic defaults constructor
        val localConstructor: Constructor<Attributes> = this.constructorRef
            ?: Attributes::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults; with only email
        // present, bit 1 stays set and role takes its default.
        return localConstructor.newInstance(
            email,
            role,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("role")
        stringAdapter.toJson(writer, value.role)

        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Attributes").append(')')
    }


}
