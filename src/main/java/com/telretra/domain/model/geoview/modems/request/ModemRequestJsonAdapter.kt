/*
 * Converts ModemRequest to and from a JSON object keyed parentAccount and router_id. fromJson
 * reads each key through the options table and builds the object after the closing brace, while
 * toJson delegates to writeModemRequest. Both fields are required: a JSON null throws inside the
 * loop, and an absent key throws after it.
 */
package com.telretra.domain.model.geoview.modems.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ModemRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModemRequest>() {
    /**
     * The order of these names sets the indexes the when branches in fromJson test: 0 is
     * parentAccount and 1 is router_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentAccount","router_id")
    private val parentAccountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "parentAccount")
    private val routerIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "router_id")
    override fun toJson(writer: JsonWriter, value: ModemRequest?) {
        writeModemRequest(writer, value)
    }

    override fun fromJson(reader: JsonReader): ModemRequest {
        reader.beginObject()
        var parentAccount: Int? = null
        var routerId: String? = null
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options, and both its name and value are
            // skipped, so {"x":1,"router_id":"r"} just ignores x.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    parentAccount = parentAccountAdapter.fromJson(reader)
                    if (parentAccount == null) {
                        throw Util.unexpectedNull("parentAccount", "parentAccount", reader)
                    }
                }
                1 -> {
                    routerId = routerIdAdapter.fromJson(reader)
                    if (routerId == null) {
                        throw Util.unexpectedNull("router_id", "router_id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A null here means the key never appeared, since a present JSON null already threw inside
        // the loop.
        if (parentAccount == null) {
            throw Util.missingProperty("parentAccount", "parentAccount", reader)
        }
        // A missing router_id is reported second, after parentAccount.
        return ModemRequest(parentAccount, (routerId ?: run {
            throw Util.missingProperty("router_id", "router_id", reader)
        }))
    }

    fun writeModemRequest(writer: JsonWriter, request: ModemRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentAccount")
        parentAccountAdapter.toJson(writer, Integer.valueOf(request.parentAccount))
        writer.name("router_id")
        routerIdAdapter.toJson(writer, request.router_id)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 matches the length of the result exactly.
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("ModemRequest").append(')').toString()
    }
}
