/*
 * Converts one port-status JSON object to and from PortStatu through Moshi. Each key is read
 * through an adapter shared by its value type, and a bitmask records which of the twelve known
 * keys appeared. That mask picks between the plain constructor and a cached, defaults-aware
 * constructor found by reflection. Writing emits all twelve keys in a fixed order.
 */
package com.telretra.domain.model.livestats.ports.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PortStatuJsonAdapter(moshi: Moshi) : JsonAdapter<PortStatu>() {
    /**
     * The position of each name is what selectName returns, so 0 is config and 11 is poe_voltage;
     * reordering this list without the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "config", "enabled", "incoming", "link", "link_speed", "outgoing", "port", "port_name", 
      "vlan", "poe_current", "poe_power", "poe_voltage")

  /**
   * One string adapter serves config, link, link_speed, port_name and poe_power.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "config")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  private val incomingAdapter: JsonAdapter<Incoming?> = moshi.adapter(Incoming::class.java,
      emptySet(), "incoming")

  private val outgoingAdapter: JsonAdapter<Outgoing?> = moshi.adapter(Outgoing::class.java,
      emptySet(), "outgoing")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "port")

  private val vlanAdapter: JsonAdapter<Vlan?> = moshi.adapter(Vlan::class.java,
      emptySet(), "vlan")

  /**
   * Shared by poe_current and poe_voltage; poe_power goes through the string adapter instead.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "poe_current")

  /**
   * Keeps the constructor after its first reflective lookup so later partial objects skip
   * getDeclaredConstructor; volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorCache: Constructor<PortStatu>? = null

  /**
   * Capacity 31 is the exact result length: 21 prefix characters, 9 for PortStatu and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PortStatu").append(')')
  }

  override fun fromJson(reader: JsonReader): PortStatu? {
    var config: String? = null
    var enabled: Boolean? = null
    var incoming: Incoming? = null
    var link: String? = null
    var link_speed: String? = null
    var outgoing: Outgoing? = null
    var port: Int? = null
    var port_name: String? = null
    var vlan: Vlan? = null
    var poe_current: Double? = null 
    var poe_power: String? = null 
    var poe_voltage: Double? = null 
    // All bits start set and each recognised key clears its own bit. A key sent as JSON null still
    // clears its bit, so the field ends up null rather than defaulted. A repeated key overwrites
    // the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          config = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          incoming = incomingAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          link = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          link_speed = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          outgoing = outgoingAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          port = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          port_name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          vlan = vlanAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          poe_current = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          poe_power = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          poe_voltage = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
 
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already moved past the unmatched key, so this discards its whole value,
          // nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 means bits 0x1 through 0x800 are all cleared, so every key appeared and no
    // defaults are needed.
    if (mask0 == 0xfffff000.toInt()) {
      return PortStatu(
        config = config,
        enabled = enabled,
        incoming = incoming,
        link = link,
        link_speed = link_speed,
        outgoing = outgoing,
        port = port,
        port_name = port_name,
        vlan = vlan,
        poe_current = poe_current,
        poe_power = poe_power,
        poe_voltage = poe_voltage
        )
    }
    // Otherwise the synthetic constructor takes the twelve properties, an int mask and a marker.
    // For example, JSON with only link and port clears 0x8 and 0x40, giving 0xffffffb7, and the
    // ten properties whose bits remain set get their declared defaults.
    val localConstructor: Constructor<PortStatu> = this.constructorCache ?:
        PortStatu::class.java.getDeclaredConstructor(
      java.lang.String::class.java,
        java.lang.Boolean::class.javaObjectType,
        Incoming::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        Outgoing::class.java,
        java.lang.Integer::class.javaObjectType,
        java.lang.String::class.java,
        Vlan::class.java,
        java.lang.Double::class.javaObjectType,
        java.lang.String::class.java,
          java.lang.Double::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
    return localConstructor.newInstance(
      config, enabled, incoming, link, link_speed, outgoing, port, port_name, vlan, poe_current, 
        poe_power,poe_voltage,
        mask0,
        null
        )
  }

  override fun toJson(
    writer: JsonWriter,
    value: PortStatu?
  ) {
    // Null is rejected; callers must wrap this adapter with nullSafe to write it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether a null property comes out as JSON null or is dropped depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("config")
    stringAdapter.toJson(writer, value.config)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("incoming")
    incomingAdapter.toJson(writer, value.incoming)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("link_speed")
    stringAdapter.toJson(writer, value.link_speed)
    writer.name("outgoing")
    outgoingAdapter.toJson(writer, value.outgoing)
    writer.name("port")
    integerAdapter.toJson(writer, value.port)
    writer.name("port_name")
    stringAdapter.toJson(writer, value.port_name)
    writer.name("vlan")
    vlanAdapter.toJson(writer, value.vlan)
    writer.name("poe_current")
    doubleAdapter.toJson(writer, value.poe_current)
    writer.name("poe_power")
    stringAdapter.toJson(writer, value.poe_power)
    writer.name("poe_voltage")
    doubleAdapter.toJson(writer, value.poe_voltage)
    writer.endObject()
  }
}
