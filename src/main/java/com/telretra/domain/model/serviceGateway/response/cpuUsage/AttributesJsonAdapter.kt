/*
 * Reads and writes the Attributes object of a CPU usage entry, with timestamp and cpu as strings
 * and busy as a whole number. Each key is matched by its position in options, and values go to
 * nested adapters fetched from Moshi once, at construction. Keys other than these three are
 * skipped together with their values.
 */
package com.telretra.domain.model.serviceGateway.response.cpuUsage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Attributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp","cpu","busy")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so busy may be null. A
   * fractional value such as 3.5 makes reading fail rather than being rounded.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "busy")

  public override fun fromJson(reader: JsonReader): Attributes {
    var timestamp: String? = null
    var cpu: String? = null
    var busy: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timestamp = stringAdapter.fromJson(reader)
        1 -> cpu = stringAdapter.fromJson(reader)
        2 -> busy = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace. Fields whose keys are absent stay null, so {} yields
    // Attributes(null, null, null).
    reader.endObject()
    return Attributes(
        timestamp = timestamp,
        cpu = cpu,
        busy = busy,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Attributes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    stringAdapter.toJson(writer, value.timestamp)
    writer.name("cpu")
    stringAdapter.toJson(writer, value.cpu)
    writer.name("busy")
    integerAdapter.toJson(writer, value.busy)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Attributes").append(')') }
}
