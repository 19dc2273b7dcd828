/*
 * Converts Roles to and from a JSON object keyed resource_uri, id and name, all handled through
 * one shared string adapter. Member order in the input does not matter, unknown keys are skipped,
 * and missing ones stay null. Output lists the three keys in that order.
 */
package com.telretra.domain.model.role.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Roles].
 */
internal class RolesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Roles>() {
  /**
   * Position in this list is the selectName result handled in fromJson, so indices 0, 1 and 2 must
   * keep matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resource_uri", "id", "name")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "resource_uri")

  public override fun fromJson(reader: JsonReader): Roles {
    var resourceUri: String? = null
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 without consuming the name, so skipName must remove it before
      // skipValue discards the value, nested content included.
      when (reader.selectName(options)) {
        0 -> resourceUri = stringAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Roles(
        resource_uri = resourceUri,
        id = id,
        name = name,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Roles?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resource_uri")
    stringAdapter.toJson(writer, value_.resource_uri)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 27 is the exact length: 21 for the prefix, 5 for "Roles", 1 for ')'.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Roles").append(')')
  }
}
