/*
 * Reads and writes SpeedTestErrorResponse with Moshi, one shared String adapter handling all three
 * keys. fromJson walks the object once, stores each known key and skips the rest, recording in an
 * int bitmask which keys it saw. If all three were seen it calls the primary constructor;
 * otherwise it calls the synthetic default-arguments constructor, looked up by reflection and
 * cached. toJson always writes all three keys in a fixed order and rejects a null value.
 */
package com.telretra.data.responsemodels.speedtest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [SpeedTestErrorResponse].
 */
class SpeedTestErrorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SpeedTestErrorResponse>() {

    /**
     * Index order here is what selectName returns: 0 is code, 1 is desc, 2 is type, and -1 is any
     * other name.
     */
    private val options = JsonReader.Options.of("code", "desc", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "code"
    )

    /**
     * Cached after the first reflective lookup; being volatile, a value stored by one thread is
     * seen by other threads calling fromJson.
     */
    @Volatile
    private var constructorRef: Constructor<SpeedTestErrorResponse>? = null

    override fun fromJson(reader: JsonReader): SpeedTestErrorResponse {
        reader.beginObject()

        var code: String? = null
        var desc: String? = null
        var type: String? = null
        // Starting from -1 (all bits set), reading code, desc and type clears bits 0, 1 and 2,
        // leaving -8; a bit still set tells the synthetic constructor to use that parameter's
        // default.
        var mask = -1 // each field read clears its bit: bit0=code, bit1=desc, bit2=type

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a present key is rejected with the exception from
                    // Util.unexpectedNull instead of falling back to the empty default.
                    if (code == null) throw Util
                        .unexpectedNull("code", "code", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) throw Util
                        .unexpectedNull("desc", "desc", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) throw Util
                        .unexpectedNull("type", "type", reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Both the unknown name and its whole value, nested or not, must be consumed
                    // so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If all fields were present, use the primary constructor
        if (mask == -8) {
            // Reaching here means every field was read and passed its null check, so the non-null
            // assertions cannot fail.
            return SpeedTestErrorResponse(code!!, desc!!, type!!)
        }

        // Otherwise use the synthetic constructor that fills in defaults, via reflection
        val localCtor = constructorRef ?: SpeedTestErrorResponse::class.java.getDeclaredConstructor(
            String::class.java, // code
            String::class.java, // desc
            String::class.java, // type
            Int::class.javaPrimitiveType, // mask
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // For example, with only "code" in the JSON the mask is -2, so desc and type take
            // their empty-string defaults while code keeps the read value.
            constructorRef = it
        }

        // The trailing null fills the DefaultConstructorMarker slot; unread fields are passed as
        // null but are replaced by defaults because their mask bits are set.
        return localCtor.newInstance(
            code, desc, type, mask, null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: SpeedTestErrorResponse?
    ) {
        // A null value is not written as JSON null here; callers wanting that must use the
        // nullSafe wrapper.
        if (response == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, response.code)
        writer.name("desc")
        stringAdapter.toJson(writer, response.desc)
        writer.name("type")
        stringAdapter.toJson(writer, response.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SpeedTestErrorResponse)"
}
