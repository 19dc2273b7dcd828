/*
 * Converts LoginAttributes to and from a JSON object keyed email, password and mfaToken. fromJson
 * reads values into locals and clears one bitmask bit for each key it sees. It then calls the
 * primary constructor when all keys appeared, or else the default-argument constructor, which is
 * looked up by reflection and cached in constructorRef. toJson writes all three keys in order.
 */
package com.telretra.cp_mobile_login_module.domain.model.login.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LoginAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginAttributes>() {
    /**
     * Option index matches the when branches below: 0 email, 1 password, 2 mfaToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "mfaToken")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "email")

    @Volatile
    private var constructorRef: Constructor<LoginAttributes>? = null

    override fun toString(): String {
        // 37 is the exact length: the 21-character prefix, the 15-character name and one bracket.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("LoginAttributes")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LoginAttributes {
        var email: String? = null
        var password: String? = null
        var mfaToken: String? = null
        // All bits set means every parameter takes its default; each key read clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    mfaToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown keys and their values are skipped rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 2 cleared is 0xfffffff8, so this holds only when all three keys were
        // read.
        if (mask0 == 0xfffffff8.toInt()) {
            return LoginAttributes(
                email = email,
                password = password,
                mfaToken = mfaToken,
            )
        } else {
            val localConstructor: Constructor<LoginAttributes> = this.constructorRef ?:
            LoginAttributes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Set bits make the constructor use defaults: if only email was read, mask0 is -2 and
            // the other two default to null.
            return localConstructor.newInstance(
                email,
                password,
                mfaToken,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoginAttributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("mfaToken")
        stringAdapter.toJson(writer, value.mfaToken)
        writer.endObject()
    }
}
