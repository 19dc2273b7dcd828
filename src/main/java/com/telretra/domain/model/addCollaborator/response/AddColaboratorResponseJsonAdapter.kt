/*
 * Converts the top-level AddColaboratorResponse to and from JSON through Moshi and passes the data
 * object to the AddColaboratorResponseData adapter fetched at construction. Reading recognises
 * only the data key and skips every other key. It leaves data null when the key is absent, and if
 * data appears twice, the later value wins.
 */
package com.telretra.domain.model.addCollaborator.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Generated JsonAdapter class for [AddColaboratorResponse]. */
internal class AddColaboratorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddColaboratorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<AddColaboratorResponseData?> =
      moshi.adapter(AddColaboratorResponseData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): AddColaboratorResponse {
    var data: AddColaboratorResponseData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return AddColaboratorResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddColaboratorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length of the result: 21 for the prefix, 22 for the class name and 1
   * for the closing paren.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AddColaboratorResponse").append(')')
    }
}
