/*
 * Reads and writes NcmUsersListResponse as a JSON object with the keys data and success. fromJson
 * walks the object once, sends each matched key to the list adapter or the Boolean adapter, and
 * skips every other key. writeJson emits both keys in a fixed order through the same two adapters,
 * and toJson only forwards to it.
 */
package com.telretra.domain.model.ncmUsers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NcmUsersListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NcmUsersListResponse>() {
  /**
   * selectName returns a position in this list, so 0 means data and 1 means success in fromJson;
   * if this list is reordered, the when branches must change to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "success")

  /**
   * Elements go through the PellaLioListData adapter, so one entry without editable fails the whole
   * list.
   */
  private val listAdapter: JsonAdapter<List<PellaLioListData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PellaLioListData::class.java),
      emptySet(), "data")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  override fun toJson(writer: JsonWriter, value: NcmUsersListResponse?) = writeJson(writer, value)

  override fun fromJson(reader: JsonReader): NcmUsersListResponse {
    reader.beginObject()
    var data: List<PellaLioListData>? = null
    var success: Boolean? = null
    // A key that never appears leaves its local as null, and a repeated key overwrites the earlier
    // value, so the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = listAdapter.fromJson(reader)
        }

        1 -> {
          success = booleanAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NcmUsersListResponse(
        data = data,
        success = success
        )
  }

  fun writeJson(writer: JsonWriter, response: NcmUsersListResponse?) {
    if (response == null) {
      // A null response is refused here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, response.data)
    writer.name("success")
    booleanAdapter.toJson(writer, response.success)
    writer.endObject()
  }

  /**
   * The capacity of 42 is exactly the length of GeneratedJsonAdapter(NcmUsersListResponse).
   */
  override fun toString(): String = StringBuilder(42).append("GeneratedJsonAdapter(").append("NcmUsersListResponse").append(')').toString()
}
