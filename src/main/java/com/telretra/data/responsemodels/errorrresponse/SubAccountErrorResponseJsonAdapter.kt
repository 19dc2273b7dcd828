/*
 * Converts SubAccountErrorResponse to and from JSON with Moshi, using field adapters built once
 * from the Moshi instance. fromJson matches keys by index through options and records in a bit
 * mask which keys appeared. It builds the object directly when all four keys appeared; otherwise
 * it uses the default-argument constructor, which it looks up once and caches. toJson writes all
 * four names in a fixed order.
 */
package com.telretra.data.responsemodels.errorrresponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubAccountErrorResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<SubAccountErrorResponse>() {
  /**
   * The positions here are the indices selectName returns, so the when branches in fromJson depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "status_code",
      "exception", "message")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status_code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "exception")

  /**
   * Cached after the first lookup; concurrent first calls may each look it up, and the last write
   * is kept.
   */
  @Volatile
  private var constructorRef: Constructor<SubAccountErrorResponse>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SubAccountErrorResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SubAccountErrorResponse {
    var success: Boolean? = null
    var status_code: Int? = null
    var exception: String? = null
    var message: String? = null
    // Each bit cleared marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = booleanAdapter.fromJson(reader)
          // A key read with a JSON null still clears its bit, and a repeated key overwrites the
          // earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          status_code = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          exception = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four low bits cleared means every key was seen, so the plain constructor suffices; for
    // example, if only success and message are present, mask0 is 0xfffffff6, with bits 1 and 2
    // still set.
    if (mask0 == 0xfffffff0.toInt()) {
      return SubAccountErrorResponse(
          success = success,
          status_code = status_code,
          exception = exception,
          message = message
      )
    } else {
      // Some properties were absent: use the synthetic constructor that applies the defaults.
      val localConstructor: Constructor<SubAccountErrorResponse> = this.constructorRef
          ?: SubAccountErrorResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
      // Each set bit in the mask tells the Kotlin default-argument constructor to use that
      // parameter's default, here status_code and exception in the example above; the final null
      // fills the marker parameter.
      return localConstructor.newInstance(
          success,
          status_code,
          exception,
          message,
          mask0,
          null
      )
    }
  }

  /**
   * Every name is written even when its value is null, leaving null output to the field adapters
   * and writer.
   */
  public override fun toJson(writer: JsonWriter, value_: SubAccountErrorResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("status_code")
    integerAdapter.toJson(writer, value_.status_code)
    writer.name("exception")
    stringAdapter.toJson(writer, value_.exception)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
