/*
 * Converts the live port-stats response to and from JSON through Moshi. Four keys are read through
 * their own adapters, and port_status delegates each element to the PortStatu adapter that this
 * Moshi instance supplies. A bitmask of the keys seen decides whether the plain constructor can be
 * used or whether the cached synthetic constructor must fill in defaults. Writing emits the four
 * keys in fixed order.
 */
package com.telretra.domain.model.livestats.ports.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PortsLiveStatsResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<PortsLiveStatsResponse>() {
  /**
   * The order must match the when branches in fromJson: index 0 is client_time and 3 is
   * port_status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_time",
      "error_code", "error_state", "port_status")

  private val clientTimeAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "client_time")

  private val errorCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "error_code")

  private val errorStateAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "error_state")

  /**
   * Builds a List<PortStatu> type so Moshi produces a list adapter.
   */
  private val portStatusAdapter: JsonAdapter<List<PortStatu>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PortStatu::class.java),
      emptySet(), "port_status")

  @Volatile
  private var constructorCache: Constructor<PortsLiveStatsResponse>? = null

  /**
   * 44 is the result length: 21 prefix characters, 22 for the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PortsLiveStatsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PortsLiveStatsResponse? {
    var clientTime: Double? = null
    var errorCode: Int? = null
    var errorState: String? = null
    var portStatus: List<PortStatu>? = null
    // Each key seen clears its bit, including keys whose value is JSON null. An explicit null
    // client_time therefore stays null instead of becoming 0.0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          clientTime = clientTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          errorCode = errorCodeAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          errorState = errorStateAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          portStatus = portStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
 
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four keys appeared.
    if (mask0 == 0xfffffff0.toInt()) {
      return PortsLiveStatsResponse(
        client_time = clientTime,
        error_code = errorCode,
        error_state = errorState,
        port_status = portStatus
        )
    }
    // For input holding only port_status, the mask is 0xfffffff7, so the reflective constructor
    // gives client_time 0.0 and leaves both error fields null.
    val localConstructor: Constructor<PortsLiveStatsResponse> = this.constructorCache ?:
        PortsLiveStatsResponse::class.java.getDeclaredConstructor(java.lang.Double::class.javaObjectType,
        java.lang.Integer::class.javaObjectType, java.lang.String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
    return localConstructor.newInstance(clientTime, errorCode, errorState, portStatus, mask0,
        null)
  }

  override fun toJson(
    writer: JsonWriter,
    value: PortsLiveStatsResponse?
  ) {
    // Null is rejected; wrap this adapter with nullSafe to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_time")
    clientTimeAdapter.toJson(writer, value.client_time)
    writer.name("error_code")
    errorCodeAdapter.toJson(writer, value.error_code)
    writer.name("error_state")
    errorStateAdapter.toJson(writer, value.error_state)
    writer.name("port_status")
    portStatusAdapter.toJson(writer, value.port_status)
    writer.endObject()
  }
}
