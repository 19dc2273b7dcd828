/*
 * Converts Incoming to and from JSON objects with the keys bytes, errors and packets. fromJson
 * records in a bit mask which keys were present, so that absent keys keep the data class defaults,
 * while toJson writes all three values with nulls included. The reflective constructor used when a
 * key is absent is looked up on first need and then cached for later reads.
 */
package com.telretra.domain.model.livestats.ports.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IncomingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Incoming>() {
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
    private var constructorRef: Constructor<Incoming>? = null

    override fun fromJson(reader: JsonReader): Incoming {
        var bytes: Long? = null
        var errors: Int? = null
        var packets: Long? = null
        // Bits 0, 1 and 2 stand for bytes, errors and packets, and a bit is cleared once its key
        // is read, even when the value is JSON null, which then gives null rather than the default
        // 0.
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
        // With all three keys read, -1 has its low three bits cleared and equals this value, so
        // the plain constructor takes the values as read.
        return if (mask0 == 0xfffffff8.toInt()) {
            Incoming(
                bytes = bytes,
                errors = errors,
                packets = packets
            )
        } else {
            // Otherwise the Kotlin default-argument constructor is used: each mask bit still set
            // makes it use the default for that parameter, so JSON holding only bytes clears bit 0
            // alone and gives errors and packets 0.
            val localConstructor: Constructor<Incoming> = this.constructorRef ?:
                Incoming::class.java.getDeclaredConstructor(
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

    override fun toJson(writer: JsonWriter, value_: Incoming?) {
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
        append("GeneratedJsonAdapter(").append("Incoming").append(')')
    }
}
