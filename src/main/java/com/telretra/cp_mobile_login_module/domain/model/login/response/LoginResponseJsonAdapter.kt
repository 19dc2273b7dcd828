/*
 * Converts LoginResponse to and from JSON with Moshi, acting as the outermost of the three
 * login-response adapters. Its data key goes to a Data adapter taken from the same Moshi instance,
 * and that adapter in turn handles attributes. With only one known key, the presence mask has a
 * single meaningful bit. Construction is direct when the key appears and reflective otherwise.
 */
package com.telretra.cp_mobile_login_module.domain.model.login.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class LoginResponseJsonAdapter internal constructor(
  moshi: Moshi
) : JsonAdapter<LoginResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  @Volatile
  private var constructorCache: Constructor<LoginResponse>? = null

  /**
   * 35 = 21 prefix characters + 13 for "LoginResponse" + 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(35)
      .append("GeneratedJsonAdapter(").append("LoginResponse").append(')')
      .toString()

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): LoginResponse {
    reader.beginObject()
    var data: Data? = null
    // Only bit 0 matters here; it is cleared once a data key is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared, meaning data was present. Without a data key mask0 stays -1,
    // and the reflective path below supplies the null default.
    if (mask0 == -2) {
      return LoginResponse(
          data = data
      )
    }
    // Its parameters are Data, the Int mask and the marker. The lookup result is cached so
    // reflection runs at most once per thread race.
    val localConstructor: Constructor<LoginResponse> = this.constructorCache ?:
        LoginResponse::class.java.getDeclaredConstructor(Data::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
    return localConstructor.newInstance(
        data,
        mask0,
        null
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
    // A null root value is rejected; wrapping with nullSafe() permits it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // A null data property is handed to dataAdapter as is; the writer's serializeNulls setting
    // governs how it is emitted.
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
