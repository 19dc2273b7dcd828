/*
 * Converts LoginRequestModel to and from a JSON object keyed attributes, type and id, with
 * attributes handled by the nested LoginAttributes adapter. jwtToken has no key here, so it is
 * never read or written and always keeps its default. fromJson records the keys it finds in a
 * bitmask. It builds the object with the primary constructor when all three keys came in, and
 * otherwise with the cached, reflected default-argument constructor.
 */
package com.telretra.cp_mobile_login_module.domain.model.login.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LoginRequestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginRequestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "type", "id")

    private val attributesAdapter: JsonAdapter<LoginAttributes?> = moshi.adapter(
        LoginAttributes::class.java, emptySet(),
        "attributes")

    /**
     * Shared by type and id.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    @Volatile
    private var constructorRef: Constructor<LoginRequestModel>? = null

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("LoginRequestModel")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LoginRequestModel {
        var attributes: LoginAttributes? = null
        var type: String? = null
        var id: String? = null
        // Bit 3, for jwtToken, is never cleared, so that parameter always falls back to its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    attributes = attributesAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Keys outside options, including jwtToken, are skipped along with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bits 0 to 2 are cleared, giving 0xfffffff8 exactly when attributes, type and id
        // were all read.
        if (mask0 == 0xfffffff8.toInt()) {
            return LoginRequestModel(
                attributes = attributes,
                type = type,
                id = id,
            )
        } else {
            // The parameter list adds a fourth String for jwtToken before the mask and marker.
            val localConstructor: Constructor<LoginRequestModel> = this.constructorRef ?:
            LoginRequestModel::class.java.getDeclaredConstructor(LoginAttributes::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The null for jwtToken is ignored because bit 3 is set; for example, with only id
            // read, mask0 is -5 and attributes and type take their defaults too.
            return localConstructor.newInstance(
                attributes,
                type,
                id,
                null,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoginRequestModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
