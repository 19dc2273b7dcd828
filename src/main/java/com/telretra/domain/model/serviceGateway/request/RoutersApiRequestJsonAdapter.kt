/*
 * Maps RoutersApiRequest to and from a JSON object that holds a routers array and a parentAccount
 * string. A parameterized list adapter handles the array and a string adapter handles the account.
 * fromJson picks between them by the index selectName returns, and writeRequest writes both keys
 * in a fixed order. toJson only delegates to writeRequest.
 */
package com.telretra.domain.model.serviceGateway.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RoutersApiRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RoutersApiRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("routers","parentAccount")
    /**
     * Types.newParameterizedType builds ArrayList<Integer>, so Moshi looks up an adapter for a
     * list of boxed integers rather than a raw list.
     */
    private val routersAdapter: JsonAdapter<ArrayList<Int>?> =
        moshi.adapter<ArrayList<Int>?>(
            Types.newParameterizedType(
                ArrayList::class.java, Int::class.javaObjectType
            ), emptySet(), "routers"
        )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "parentAccount"
    )

    override fun fromJson(reader: JsonReader): RoutersApiRequest {
        // Either key may be missing, and its field then stays null.
        var routers: ArrayList<Int>? = null
        var parentAccount:String?=null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> routers = this.routersAdapter.fromJson(reader)
                // Index 1 is parentAccount, the second name in options.
                1-> parentAccount = this.stringAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return RoutersApiRequest(routers,parentAccount)
    }

    override fun toJson(writer: JsonWriter, value: RoutersApiRequest?) {
        this.writeRequest(writer, value)
    }

    fun writeRequest(writer: JsonWriter, request: RoutersApiRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("routers")
        this.routersAdapter.toJson(writer, request.routers)
        writer.name("parentAccount")
        this.stringAdapter.toJson(writer, request.parentAccount)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the 21 prefix characters, plus 17 for RoutersApiRequest, plus 1 for the closing
        // parenthesis.
        val builder: StringBuilder = StringBuilder(39).append("GeneratedJsonAdapter(").append(
            "RoutersApiRequest"
        ).append(')')
        return builder.toString()
    }
}
