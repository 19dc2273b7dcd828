/*
 * Reads and writes AddRoleResponse JSON. The nested "data" object is handed to a RoleData adapter
 * taken from Moshi, which decodes its shape. Unknown keys are skipped and missing ones stay null.
 * Writing emits success, then data.
 */
package com.telretra.domain.model.role.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddRoleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddRoleResponse>() {
  /**
   * "success" selects branch 0 and "data" selects branch 1, so reordering these names breaks
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "data")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  private val roleDataAdapter: JsonAdapter<RoleData> = moshi.adapter(RoleData::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): AddRoleResponse {
    var success: Boolean? = null
    var data: RoleData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = booleanAdapter.fromJson(reader)
        1 -> data = roleDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddRoleResponse(
        success = success,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: AddRoleResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("data")
    roleDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * 37 is 21 for the prefix, 15 for the class name and 1 for the bracket.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("AddRoleResponse").append(')') }
}
