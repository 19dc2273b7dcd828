/*
 * Converts SwitchCredentialResponseData to and from a JSON object with the keys id, type and
 * attributes. Unlike the other adapters in this package, it requires attributes to be non-null.
 * fromJson throws if that key holds null or never appears, and it builds the error with Moshi's
 * Util helpers. The id and type fields stay optional and share one String adapter.
 */
package com.telretra.domain.model.switchcredential

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SwitchCredentialResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SwitchCredentialResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Typed non-null here because the field it fills must not be null. The nullable result is still
   * checked in fromJson.
   */
  private val attributesAdapter: JsonAdapter<SwitchCredentialResponseAttributes> =
      moshi.adapter(SwitchCredentialResponseAttributes::class.java, emptySet(), "attributes")

  override fun toJson(writer: JsonWriter, value: SwitchCredentialResponseData?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SwitchCredentialResponseData {
    reader.beginObject()
    var id: String? = null
    var type: String? = null
    // This is nullable only so the loop can record whether attributes has been read yet. The
    // non-null rule is applied when the result is built.
    var attributes: SwitchCredentialResponseAttributes? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        // A JSON null for attributes fails at once through unexpectedNull, which names the field
        // and includes the reader's position.
        2 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
            "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the loop never saw attributes, missingProperty is thrown. So {"id":"1"} fails, while
    // {"attributes":{}} succeeds with id and type null and all four attribute strings null.
    return SwitchCredentialResponseData(
        id = id,
        type = type,
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  /**
   * 50 is 21 prefix characters, plus 28 for the type name, plus one.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SwitchCredentialResponseData").append(')')
    }
}
