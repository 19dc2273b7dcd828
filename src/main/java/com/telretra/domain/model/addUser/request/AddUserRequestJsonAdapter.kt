/*
 * Converts AddUserRequest to and from a JSON object with one member, "data", delegating its value
 * to the AddUserData adapter. Because data has a default, reading records in mask0 whether the key
 * appeared. It then calls either the primary constructor or the cached, reflectively found
 * synthetic constructor.
 */
package com.telretra.domain.model.addUser.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddUserRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<AddUserData?> = moshi.adapter(
            AddUserData::class.java, emptySet(),
            "data"
        )

    @Volatile
    private var constructorRef: Constructor<AddUserRequest>? = null

    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(")
        sb.append("AddUserRequest")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): AddUserRequest {
        reader.beginObject()
        var data: AddUserData? = null
        // Bit 0 stands for data, and starting at -1 leaves it set, which means use the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present: call the primary constructor directly.
        if (mask0 == 0xfffffffe.toInt()) {
            // 0xfffffffe.toInt() is -1 with bit 0 cleared, meaning the data key was read, so its
            // value, possibly null, goes to the primary constructor.
            return AddUserRequest(data)
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor = this.constructorRef
            val resolvedConstructor:Constructor<AddUserRequest>
            if (localConstructor != null){
                resolvedConstructor = localConstructor
            }else {
                // Looks up the synthetic constructor (AddUserData, int mask, marker) once and
                // stores it in constructorRef for later reads.
                val constructor:Constructor<AddUserRequest> = AddUserRequest::class.java.getDeclaredConstructor(AddUserData::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef  = constructor
                resolvedConstructor = constructor
            }
           // Example: with no data key, mask0 is -1 and bit 0 is set, so the constructor
           // substitutes data's default of null. The trailing null fills the marker parameter.
           return resolvedConstructor.newInstance(data, mask0, null)
        }
        
    }

    override fun toJson(writer: JsonWriter, value: AddUserRequest?) {
        value
            ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
