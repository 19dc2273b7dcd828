/*
 * Converts Outgoing to and from JSON objects with the keys bytes, errors and packets. fromJson
 * notes in a bit mask which keys it met, so keys left out keep the data class defaults, while
 * toJson always writes all three values, nulls included. The reflective constructor needed when a
 * key is left out is found on first use and cached for later reads.
 */
package com.telretra.domain.model.livestats.ports.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OutgoingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Outgoing>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bytes",
        "errors",
        "packets"
    )
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        kotlin.collections.emptySet(),
        "bytes"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        kotlin.collections.emptySet(),
        "errors"
    )

    @Volatile
    private var constructorRef: Constructor<Outgoing>? = null

    override fun fromJson(reader: JsonReader): Outgoing {
        var bytes: Long? = null
        var errors: Int? = null
        var packets: Long? = null
        // Bits 0, 1 and 2 belong to bytes, errors and packets, and reading a key clears its bit
        // even if the value is JSON null, which then yields null instead of the default 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bytes = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    errors = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    packets = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // When all three keys were read, -1 minus its low three bits equals this value, and the
        // ordinary constructor receives the values as read.
        return if (mask0 == 0xfffffff8.toInt()) {
            Outgoing(
                bytes = bytes,
                errors = errors,
                packets = packets
            )
        } else {
            // Otherwise the Kotlin default-argument constructor runs, using the default for each
            // parameter whose mask bit is still set; for example JSON with only packets clears bit
            // 2 alone and gives bytes and errors 0.
            val localConstructor: Constructor<Outgoing> = this.constructorRef ?:
                Outgoing::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                bytes,
                errors,
                packets,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Outgoing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bytes")
        nullableLongAdapter.toJson(writer, value_.bytes)
        writer.name("errors")
        nullableIntAdapter.toJson(writer, value_.errors)
        writer.name("packets")
        nullableLongAdapter.toJson(writer, value_.packets)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Outgoing").append(')')
    }
}
