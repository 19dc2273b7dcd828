/*
 * Converts MoveSubAccountResponse to and from a JSON object with a nested "data" object and a
 * boolean "success". Parsing hands the "data" value to the Moshi adapter for Data, which in turn
 * parses its nested account, so one call here decodes the whole tree. Unknown keys are skipped,
 * and absent keys leave their fields null.
 */
package com.telretra.domain.model.moveSubAccounts.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoveSubAccountResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoveSubAccountResponse>() {
  /**
   * Index 0 is "data" and index 1 is "success", which match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "success")

  private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  /**
   * javaObjectType asks for the boxed Boolean adapter, which fits the nullable success property
   * rather than a primitive boolean.
   */
  private val successAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  override fun fromJson(reader: JsonReader): MoveSubAccountResponse {
    var `data`: Data? = null
    var success: Boolean? = null
    reader.beginObject()
    // The last value wins if a key repeats.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> `data` = dataAdapter.fromJson(reader)
        1 -> success = successAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoveSubAccountResponse(
        `data` = `data`,
        success = success,
    )
  }

  override fun toJson(writer: JsonWriter, `value`: MoveSubAccountResponse?) {
    // Passing null throws IllegalArgumentException rather than writing JSON null.
    requireNotNull(`value`) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, `value`.`data`)
    writer.name("success")
    successAdapter.toJson(writer, `value`.success)
    writer.endObject()
  }

  /**
   * 44 is the exact text length: 21 + 22 + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MoveSubAccountResponse").append(')')
  }
}
