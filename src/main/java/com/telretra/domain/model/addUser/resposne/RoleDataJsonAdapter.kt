/*
 * Reads and writes RoleData as a JSON object with the keys type and id, and skips any other keys.
 * When either key is missing from the input, fromJson builds the object through a constructor
 * found by reflection. That constructor takes a bitmask of the absent properties, so the data
 * class's own defaults apply to them.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoleDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoleData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<RoleData>? = null

    override fun fromJson(reader: JsonReader): RoleData {
        var type: String? = null
        var id: String? = null

        // Each bit still set marks a property that was absent and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that type was present; bit 1 plays the same role for
                    // id below.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With both bits cleared the mask is -4 (0xfffffffc), so the plain constructor is enough.
        // If only type arrived, mask0 is -2, and id keeps its default through the synthetic
        // constructor.
        return if (mask0 == 0xfffffffc.toInt()) {
            RoleData(type, id)
        } else {
            val localConstructor = constructorRef ?: RoleData::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(type, id, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RoleData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("RoleData").append(')')
        }
    }
}
