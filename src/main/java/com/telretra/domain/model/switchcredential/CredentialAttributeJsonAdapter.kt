/*
 * Converts CredentialAttribute to and from a JSON object with the keys exchangeType and
 * collaborationId, passing both values through one String adapter taken from the given Moshi
 * instance. toJson writes both names in a fixed order. fromJson starts both fields at null and
 * sets only those whose keys appear, so neither key is required.
 */
package com.telretra.domain.model.switchcredential

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CredentialAttributeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CredentialAttribute>() {
  /**
   * The position in this list is what selectName returns in fromJson: 0 is exchangeType and 1 is
   * collaborationId, so reordering one means reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exchangeType",
      "collaborationId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "exchangeType")

  override fun toJson(writer: JsonWriter, value: CredentialAttribute?) {
    // A null top-level value is rejected here instead of being written as JSON null.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("exchangeType")
    stringAdapter.toJson(writer, value.exchangeType)
    writer.name("collaborationId")
    stringAdapter.toJson(writer, value.collaborationId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CredentialAttribute {
    reader.beginObject()
    var exchangeType: String? = null
    var collaborationId: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins. A name not in options
      // gives -1, and its name and value are both skipped.
      when (reader.selectName(options)) {
        0 -> exchangeType = stringAdapter.fromJson(reader)
        1 -> collaborationId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CredentialAttribute(
        exchangeType = exchangeType,
        collaborationId = collaborationId
    )
  }

  /**
   * Capacity 41 is the exact length: 21 characters of prefix, 19 of the type name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CredentialAttribute").append(')')
    }
}
