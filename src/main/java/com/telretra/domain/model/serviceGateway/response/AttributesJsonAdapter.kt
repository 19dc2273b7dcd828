/*
 * Converts Attributes to and from JSON through Moshi. fromJson matches each field name against a
 * fixed option table and reads the value with a sub-adapter taken from the shared Moshi instance,
 * skipping unknown names; toJson writes both fields in a fixed order. Only service_gateways is
 * required.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AttributesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Attributes>() {
  /**
   * Option indices must stay in step with the when branches in fromJson: 0 is name, 1 is
   * service_gateways.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "service_gateways")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val serviceGatewaysAdapter: JsonAdapter<List<List<ServiceGateway>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
      ServiceGateway::class.java)), emptySet(), "service_gateways")

  override fun fromJson(reader: JsonReader): Attributes {
    var name: String? = null
    var serviceGateways: List<List<ServiceGateway>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        // A present but null list fails here, while an absent key fails below with a
        // missing-property error.
        1 -> serviceGateways = serviceGatewaysAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "service_gateways", "service_gateways", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Attributes(
        name = name,
        service_gateways = serviceGateways ?: throw Util.missingProperty("service_gateways",
            "service_gateways", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Attributes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("service_gateways")
    serviceGatewaysAdapter.toJson(writer, value.service_gateways)
    writer.endObject()
  }

  /**
   * Capacity 32 fits the label exactly: 21 characters of prefix and paren, 10 for Attributes, 1
   * closing.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("Attributes").append(')')
  }
}
