/*
 * Converts NodeStates to and from a JSON object with the keys connected, caution, failover and
 * down, reading and writing each through one shared Int? adapter. fromJson records in a bit mask
 * which keys appeared. It then uses the plain constructor or the Kotlin defaults constructor,
 * whose reflective lookup is cached the first time it is needed. toJson always writes all four
 * keys and throws on a null value.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NodeStatesJsonAdapter(moshi: Moshi) : JsonAdapter<NodeStates>() {
    /**
     * The order here fixes the indices selectName returns below: 0 connected, 1 caution, 2
     * failover, 3 down, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("connected", "caution",
        "failover", "down")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "connected")

    @Volatile
    private var constructor: Constructor<NodeStates>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NodeStates)"

    override fun fromJson(reader: JsonReader): NodeStates {
        var connected: Int? = 0
        var caution: Int? = 0
        var failover: Int? = 0
        var down: Int? = 0
        // Starts with every bit set, and reading key i clears bit i, so a bit left set among the
        // low four marks that key as absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than the default 0.
                    connected = this.integerAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    caution = this.integerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    failover = this.integerAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    down = this.integerAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning all four keys were read. For example,
        // if only connected and down are present, the mask is -1 & ~1 & ~8 = -10. Bits 1 and 2 are
        // still set, so caution and failover fall back to 0.
        return if (mask0 == -16) {
            NodeStates(connected, caution, failover, down)
        } else {
            // Fields missing from the JSON take the constructor defaults.
            val localConstructor = this.constructor
                ?: NodeStates::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructor = it }
            localConstructor.newInstance(connected, caution, failover, down, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter,  value: NodeStates?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("connected")
            this.integerAdapter.toJson(writer, value.connected)
            writer.name("caution")
            this.integerAdapter.toJson(writer, value.caution)
            writer.name("failover")
            this.integerAdapter.toJson(writer, value.failover)
            writer.name("down")
            this.integerAdapter.toJson(writer, value.down)
            writer.endObject()
        }
    }
}
