/*
 * Converts SwitchCredentialData to and from a JSON object with the keys type and attributes. The
 * string goes to a String adapter, and the nested object goes to the adapter Moshi supplies for
 * CredentialAttribute. toJson always writes both names. fromJson ignores unknown keys and leaves
 * any absent field null.
 */
package com.telretra.domain.model.switchcredential

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SwitchCredentialDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SwitchCredentialData>() {
  /**
   * Index 0 is type and 1 is attributes, which matches the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "attributes")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * The target type is nullable, so an object with no attributes key still builds, with attributes
   * left null. SwitchCredentialResponseData instead requires its attributes.
   */
  private val attributesAdapter: JsonAdapter<CredentialAttribute?> =
      moshi.adapter(CredentialAttribute::class.java, emptySet(), "attributes")

  override fun toJson(writer: JsonWriter, value: SwitchCredentialData?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SwitchCredentialData {
    reader.beginObject()
    var type: String? = null
    var attributes: CredentialAttribute? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
        // The nested adapter consumes the whole attributes object, so the loop resumes at the next
        // key of this object.
        1 -> attributes = attributesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SwitchCredentialData(
        type = type,
        attributes = attributes
    )
  }

  /**
   * 42 is 21 prefix characters, plus 20 for the type name, plus one for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SwitchCredentialData").append(')')
    }
}
