/*
 * Reads and writes a Data object with type, id and attributes keys, handing the nested attributes
 * object to the Attributes adapter that Moshi supplies. fromJson tracks the keys it saw in a bit
 * mask and picks either the plain constructor or a cached defaults constructor. toJson writes all
 * three keys in a fixed order.
 */
package com.telretra.domain.model.systemAdmin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * Positions give selectName's result: 0 for type, 1 for id, 2 for attributes, and -1 for an
     * unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "attributes")

    /**
     * One String adapter serves both type and id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    private val attributesAdapter: JsonAdapter<Attributes> =
        moshi.adapter(Attributes::class.java, emptySet(), "attributes")

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun fromJson(reader: JsonReader): Data {
        // Bits 0, 1 and 2 are cleared as type, id and attributes are read; a repeated key
        // overwrites the earlier value.
        var mask0 = -1
        var type: String? = null
        var id: String? = null
        var attributes: Attributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    attributes = attributesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // All three keys were read: -1 with bits 0 to 2 cleared is 0xfffffff8.
        if (mask0 == 0xfffffff8.toInt()) {
            return Data(
                type = type,
                id = id,
                attributes = attributes
            )
        }
        // Absent properties take their defaults through the synthetic defaults constructor
        val localConstructor: Constructor<Data> = this.constructorRef
            ?: Data::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Attributes::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, with only type and id present the mask is 0xfffffffc, so bit 2 stays set
        // and attributes takes its default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            type,
            id,
            attributes,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        // A null Data cannot be written here; callers must wrap the adapter with nullSafe()
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)

        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }


}
