/*
 * Converts LoginRequest to and from a JSON object with a single data key, passing the nested value
 * to the LoginRequestModel adapter from Moshi. fromJson tracks in a one-bit mask whether data
 * appeared, then picks either the primary constructor or the reflected, cached default-argument
 * constructor. toJson writes the data key for any non-null value.
 */
package com.telretra.cp_mobile_login_module.domain.model.login.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LoginRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val modelAdapter: JsonAdapter<LoginRequestModel?> = moshi.adapter(
        LoginRequestModel::class.java, emptySet(),
        "data")

    /**
     * Filled on first use of the fallback path and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<LoginRequest>? = null

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("LoginRequest")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LoginRequest {
        var data: LoginRequestModel? = null
        // Bit 0 stays set until data is read, which tells the constructor to default it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = modelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, so this branch runs once data was present, even as
        // an explicit null.
        if (mask0 == 0xfffffffe.toInt()) {
            return LoginRequest(
                data = data,
            )
        } else {
            val localConstructor: Constructor<LoginRequest> = this.constructorRef ?:
            LoginRequest::class.java.getDeclaredConstructor(LoginRequestModel::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker parameter; mask0 here is -1, so data takes its
            // null default.
            return localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoginRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        modelAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
