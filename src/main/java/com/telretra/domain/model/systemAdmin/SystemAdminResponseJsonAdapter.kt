/*
 * Reads and writes a SystemAdminResponse object whose only key, data, holds an array of Data
 * records. The list adapter comes from Moshi for the parameterized List<Data> type, so each
 * element goes through the Data adapter. The same mask check as the other adapters decides whether
 * a defaults constructor is needed.
 */
package com.telretra.domain.model.systemAdmin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SystemAdminResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SystemAdminResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi can supply an adapter that
     * converts each array element as Data.
     */
    private val listOfDataAdapter: JsonAdapter<List<Data>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<SystemAdminResponse>? = null

    override fun fromJson(reader: JsonReader): SystemAdminResponse {
        var mask0 = -1
        var data: List<Data>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = listOfDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // The data key was read: -1 with bit 0 cleared is 0xfffffffe; otherwise the mask is still
        // -1, the key was absent, and data takes its default.
        if (mask0 == 0xfffffffe.toInt()) {
            return SystemAdminResponse(
                data = data
            )
        }
        // Absent properties take their defaults through the synthetic defaults constructor
        val localConstructor: Constructor<SystemAdminResponse> = this.constructorRef
            ?: SystemAdminResponse::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            data,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SystemAdminResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // The data key is always written, even when the list is null; how that null appears in the
        // output is left to the list adapter and the writer.
        listOfDataAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SystemAdminResponse").append(')')
    }


}
