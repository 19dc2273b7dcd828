/*
 * Converts UserRoleErrorResponse to and from JSON with Moshi, using adapters built once per
 * instance. fromJson walks the object, assigns each recognised key by its index in options, skips
 * any other key, and then calls the constructor directly. toJson writes all five names in a fixed
 * order.
 */
package com.telretra.data.responsemodels.errorrresponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserRoleErrorResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<UserRoleErrorResponse>() {
  /**
   * The index order here must match the when branches in fromJson, with 0 for success through 4
   * for path.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "status_code",
      "exception", "message", "path")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status_code")

  /**
   * This one String adapter serves exception, message and path.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "exception")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserRoleErrorResponse").append(')') }

  public override fun fromJson(reader: JsonReader): UserRoleErrorResponse {
    var success: Boolean? = null
    var status_code: Int? = null
    var exception: String? = null
    var message: String? = null
    var path: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, and a missing key leaves its local variable
    // null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = booleanAdapter.fromJson(reader)
        1 -> status_code = integerAdapter.fromJson(reader)
        2 -> exception = stringAdapter.fromJson(reader)
        3 -> message = stringAdapter.fromJson(reader)
        4 -> path = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence mask is needed because the class has no defaults and every parameter accepts
    // null, so absent keys become null; for example, {"message":"x"} yields an object with only
    // message set.
    return UserRoleErrorResponse(
        success = success,
        status_code = status_code,
        exception = exception,
        message = message,
        path = path
    )
  }

  /**
   * Every name is written even for null properties, leaving null output to the field adapters and
   * writer.
   */
  public override fun toJson(writer: JsonWriter, value_: UserRoleErrorResponse?): Unit {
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
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }
}
