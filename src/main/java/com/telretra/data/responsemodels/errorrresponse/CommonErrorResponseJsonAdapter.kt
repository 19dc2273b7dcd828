/*
 * Maps CommonErrorResponse to and from JSON with the keys success, status_code, exception and
 * message, each nullable with a default of null. fromJson reads each present key, accepts JSON
 * null and records in mask0 which keys were seen. If all four appeared, it calls the constructor
 * directly; otherwise it calls the reflected default-argument constructor so absent fields take
 * their defaults. toJson goes through writeJson, which writes the four fields in that fixed order.
 */
package com.telretra.data.responsemodels.errorrresponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class CommonErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommonErrorResponse>() {
    /**
     * selectName returns 0 to 3 in this order; index 3 (message) has no adapter of its own.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("success", "status_code", "exception", "message")

    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "success"
    )

    /**
     * The JSON key status_code maps to the property of the same name and to the local variable
     * statusCode.
     */
    private val statusCodeAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "status_code"
    )

    private val exceptionAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "exception"
    )

    /**
     * Filled on the first parse that lacks a key, then reused.
     */
    @Volatile
    private var cachedConstructor: Constructor<CommonErrorResponse>? = null
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CommonErrorResponse?) {
        writeJson(writer, value)
    }

    override fun fromJson(reader: JsonReader): CommonErrorResponse {
        var success: Boolean? = null
        var statusCode: Int? = null
        var exception: String? = null
        var message: String? = null
        // Bit 0 is success, bit 1 status_code, bit 2 exception and bit 3 message; a bit still set
        // tells the synthetic constructor to use that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = successAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
                1 -> {
                    statusCode = statusCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000002.inv()
                }
                2 -> {
                    exception = exceptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000004.inv()
                }
                3->{
                    // message is read with the String? adapter also used for exception.
                    message = exceptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000008.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four bits clear gives -16. Example: {"success":false,"message":"x"} leaves -1 and ~1
        // and ~8 = -10, so bits 1 and 2 stay set and status_code and exception take their null
        // defaults.
        return if (mask0 == 0x00000001.inv() and 0x00000002.inv() and 0x00000004.inv() and 0x00000008.inv() and 0x00000008.inv()) {
            CommonErrorResponse(
                success = success,
                status_code = statusCode,
                exception = exception,
                message = message
            )
        } else {
            val localConstructor: Constructor<CommonErrorResponse>? = cachedConstructor
            if (localConstructor == null) {
                // The parameter types must match the synthetic constructor exactly: boxed Boolean
                // and Integer, two Strings, the int mask and the marker.
                cachedConstructor = CommonErrorResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            }
            // The trailing null fills the marker parameter.
            cachedConstructor!!.newInstance(
                success,
                statusCode,
                exception,
                message,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    fun writeJson(writer: JsonWriter, response: CommonErrorResponse?) {
        if (response == null) {
            // Null top-level values are rejected; callers that need to write null should use
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, response.success)
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, response.status_code)
        writer.name("exception")
        exceptionAdapter.toJson(writer, response.exception)
        writer.name("message")
        exceptionAdapter.toJson(writer, response.message)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 = 21 + 19 + 1, the result's exact length.
        return StringBuilder(41).append("GeneratedJsonAdapter(").append("CommonErrorResponse")
            .append(')').toString()
    }
}
