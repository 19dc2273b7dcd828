/*
 * Converts SwitchCredentialResponseAttributes to and from a flat JSON object of four string keys,
 * all handled by one shared String adapter. toJson writes exchangeType, state, collaborationId and
 * token in that order. fromJson starts every field at null, sets each field whenever its key is
 * seen, then builds the object. No key is required, and none is checked for content.
 */
package com.telretra.domain.model.switchcredential

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SwitchCredentialResponseAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SwitchCredentialResponseAttributes>() {
  /**
   * selectName returns the position in this list: 0 exchangeType, 1 state, 2 collaborationId, 3
   * token. It must stay in step with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exchangeType", "state",
      "collaborationId", "token")

  /**
   * The third argument is only a field name given to Moshi. The same instance reads and writes all
   * four strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "exchangeType")

  override fun toJson(writer: JsonWriter, value: SwitchCredentialResponseAttributes?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("exchangeType")
    stringAdapter.toJson(writer, value.exchangeType)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("collaborationId")
    stringAdapter.toJson(writer, value.collaborationId)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SwitchCredentialResponseAttributes {
    reader.beginObject()
    var exchangeType: String? = null
    var state: String? = null
    var collaborationId: String? = null
    var token: String? = null
    while (reader.hasNext()) {
      // For example, {"state":"x","extra":1} yields state "x" and the other three fields null, and
      // extra is dropped through the -1 branch.
      when (reader.selectName(options)) {
        0 -> exchangeType = stringAdapter.fromJson(reader)
        1 -> state = stringAdapter.fromJson(reader)
        2 -> collaborationId = stringAdapter.fromJson(reader)
        3 -> token = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject has to follow the loop so that the reader is left just past this object for
    // whichever adapter called it.
    reader.endObject()
    return SwitchCredentialResponseAttributes(
        exchangeType = exchangeType,
        state = state,
        collaborationId = collaborationId,
        token = token
    )
  }

  /**
   * 56 is 21 prefix characters, plus 34 for the type name, plus one.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SwitchCredentialResponseAttributes").append(')')
    }
}
