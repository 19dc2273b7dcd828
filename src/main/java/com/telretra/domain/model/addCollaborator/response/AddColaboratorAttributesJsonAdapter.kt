/*
 * Converts AddColaboratorAttributes to and from JSON through Moshi. Reading walks one object and
 * sends each recognised name to a shared String or Boolean adapter; it discards any other name. A
 * key missing from the input leaves its property null. Writing emits userEmail and then isActive.
 * The nested adapters are fetched once at construction and reused on every call.
 */
package com.telretra.domain.model.addCollaborator.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Generated JsonAdapter class for [AddColaboratorAttributes]. */
internal class AddColaboratorAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddColaboratorAttributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userEmail", "isActive")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "userEmail")

  /**
   * The boxed Boolean type gets Moshi's null-tolerant adapter, so a JSON null becomes a null
   * isActive rather than an error.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

  override fun fromJson(reader: JsonReader): AddColaboratorAttributes {
    var userEmail: String? = null
    var isActive: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userEmail = stringAdapter.fromJson(reader)
        1 -> isActive = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must run before skipValue
          // discards the value, including any nested content.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return AddColaboratorAttributes(
        userEmail = userEmail,
        isActive = isActive
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddColaboratorAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userEmail")
    stringAdapter.toJson(writer, value_.userEmail)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AddColaboratorAttributes").append(')')
    }
}
