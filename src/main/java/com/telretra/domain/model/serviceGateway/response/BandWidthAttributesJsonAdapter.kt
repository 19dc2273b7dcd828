/*
 * Converts BandWidthAttributes to and from JSON with Moshi, using one adapter for the four Long
 * fields and one for the two String fields. fromJson fills a local per field as names match, skips
 * unknown names and builds the object at the end, so any field never seen stays null and no key is
 * required.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BandWidthAttributesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BandWidthAttributes>() {
  /**
   * Position here is the index selectName returns, so capacity is 0 and tx_throughput is 5;
   * reordering without the when branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("capacity", "name",
      "rx_throughput", "time_diff", "timestamp", "tx_throughput")

  /**
   * Long::class.javaObjectType asks for the boxed java.lang.Long, so the value type can be
   * nullable.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "capacity")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): BandWidthAttributes {
    var capacity: Long? = null
    var name: String? = null
    var rxThroughput: Long? = null
    var timeDiff: Long? = null
    var timestamp: String? = null
    var txThroughput: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> capacity = longAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> rxThroughput = longAdapter.fromJson(reader)
        3 -> timeDiff = longAdapter.fromJson(reader)
        4 -> timestamp = stringAdapter.fromJson(reader)
        5 -> txThroughput = longAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BandWidthAttributes(
        capacity = capacity,
        name = name,
        rx_throughput = rxThroughput,
        time_diff = timeDiff,
        timestamp = timestamp,
        tx_throughput = txThroughput
    )
  }

  /**
   * Every field name is written even when its value is null; the writer's serializeNulls setting
   * decides whether such a pair appears.
   */
  override fun toJson(writer: JsonWriter, value: BandWidthAttributes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("capacity")
    longAdapter.toJson(writer, value.capacity)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("rx_throughput")
    longAdapter.toJson(writer, value.rx_throughput)
    writer.name("time_diff")
    longAdapter.toJson(writer, value.time_diff)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value.timestamp)
    writer.name("tx_throughput")
    longAdapter.toJson(writer, value.tx_throughput)
    writer.endObject()
  }

  /**
   * 41 = 21 prefix characters + 19 for BandWidthAttributes + 1 closing paren.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("BandWidthAttributes").append(')')
  }
}
