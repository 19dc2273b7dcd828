/*
 * Reads and writes GetRolesResponse JSON, decoding the "data" array through a List<Roles> adapter
 * so that each entry goes through the element adapter. Keys may arrive in any order; unknown ones
 * are skipped and absent ones stay null. toJson writes data first, then success.
 */
package com.telretra.domain.model.role.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetRolesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetRolesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "success")

  /**
   * A raw List class would lose the element type, so the full type is built with
   * Types.newParameterizedType.
   */
  private val rolesListAdapter: JsonAdapter<List<Roles>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Roles::class.java),
          emptySet(), "data")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  override fun fromJson(reader: JsonReader): GetRolesResponse {
    var data: List<Roles>? = null
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = rolesListAdapter.fromJson(reader)
        1 -> success = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetRolesResponse(
        data = data,
        success = success
    )
  }

  override fun toJson(writer: JsonWriter, value: GetRolesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    rolesListAdapter.toJson(writer, value.data)
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.endObject()
  }

  /**
   * 38 is 21 for the prefix, 16 for the class name and 1 for the bracket.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("GetRolesResponse").append(')') }
}
