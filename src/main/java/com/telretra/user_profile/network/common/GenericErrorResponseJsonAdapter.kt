/*
 * Turns a JSON error object with the keys success, status_code, exception and message into a
 * GenericErrorResponse and back, reading each field with a Moshi adapter for its nullable type.
 * While reading, a bit mask records which keys appeared. A fully populated object uses the plain
 * constructor. A partial one goes through Kotlin's default-argument constructor, which is looked
 * up by reflection once and then cached.
 */
package com.telretra.user_profile.network.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GenericErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GenericErrorResponse>() {
    /**
     * The order here fixes the indices that selectName returns: 0 success, 1 status_code, 2
     * exception and 3 message. The branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "status_code", "exception", "message")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status_code")

    /**
     * Shared by both string properties, exception and message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "exception")

    /**
     * Cached across calls and volatile, so a constructor stored by one thread is seen by others; a
     * race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GenericErrorResponse>? = null

    public override fun toJson(writer: JsonWriter, value_: GenericErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("success")
            this.nullableBooleanAdapter.toJson(writer, value_.success)
            writer.name("status_code")
            this.nullableIntAdapter.toJson(writer, value_.status_code)
            writer.name("exception")
            this.nullableStringAdapter.toJson(writer, value_.exception)
            writer.name("message")
            this.nullableStringAdapter.toJson(writer, value_.message)
            writer.endObject()
            return
        }
    }

    public override fun fromJson(reader: JsonReader): GenericErrorResponse {
        reader.beginObject()
        // Starts with all bits set; bit n is cleared when the property at option index n is read,
        // even if its JSON value is null.
        var mask: Int = -1
        var success: Boolean? = null
        var statusCode: Int? = null
        var exception: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            if (index == -1) {
                // Unknown keys and their values are discarded; a repeated known key overwrites the
                // earlier value.
                reader.skipName()
                reader.skipValue()
            } else if (index == 0) {
                success = this.nullableBooleanAdapter.fromJson(reader)
                mask = mask and -2
            } else if (index == 1) {
                statusCode = this.nullableIntAdapter.fromJson(reader)
                mask = mask and -3
            } else if (index == 2) {
                exception = this.nullableStringAdapter.fromJson(reader)
                mask = mask and -5
            } else {
                if (index == 3) {
                    message = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -9
                }
            }
        }
        reader.endObject()
        // Each property read clears its bit; -16 means all four were present, so no defaults are needed
        if (mask == -16) {
            return GenericErrorResponse(success, statusCode, exception, message)
        } else {
            // Bits still set in the mask tell the default-argument constructor which parameters
            // take their declared defaults. For example, an object with only message gives mask -1
            // and -9 = -9, so bits 0 to 2 stay set and success, status_code and exception use
            // their defaults.
            val constructor: Constructor<GenericErrorResponse> = this.constructorRef
                ?: GenericErrorResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructor.newInstance(success, statusCode, exception, message, mask, null)
        }
    }

    public override fun toString(): String {
        val sb = StringBuilder(42 )
        sb.append("GeneratedJsonAdapter(")
        sb.append("GenericErrorResponse")
        sb.append(')')
        return sb.toString()
    }
}
