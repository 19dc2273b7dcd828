/*
 * Decodes and encodes the top-level SelectExistingUsersResponse object. data goes through a Moshi
 * list adapter that runs each element through SelectExistingUser's adapter, and success goes
 * through Moshi's boxed Boolean adapter. Unknown members are skipped. An input without data yields
 * data = null rather than an empty list.
 */
package com.telretra.domain.model.selectusers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [SelectExistingUsersResponse].
 */
internal class SelectExistingUsersResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelectExistingUsersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "success")

  /**
   * The parameterized List type makes Moshi supply a collection adapter, so a JSON array of two
   * objects becomes a two-element list.
   */
  private val listAdapter: JsonAdapter<List<SelectExistingUser?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelectExistingUser::class.java),
      emptySet(), "data")

  /**
   * javaObjectType selects java.lang.Boolean rather than the primitive boolean, matching the
   * nullable Boolean? type.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  public override fun fromJson(reader: JsonReader): SelectExistingUsersResponse {
    var data: List<SelectExistingUser?>? = null
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = listAdapter.fromJson(reader)
        1 -> success = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelectExistingUsersResponse(
        data = data,
        success = success,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SelectExistingUsersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }

  /**
   * 49 = 21 + 27 + 1 characters, the exact length.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SelectExistingUsersResponse").append(')')
  }
}
