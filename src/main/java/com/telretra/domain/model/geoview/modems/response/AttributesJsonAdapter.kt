/*
 * Converts Attributes to and from a JSON object with seventeen snake_case keys. fromJson keeps one
 * nullable local per key, fills it when that key appears, and builds Attributes after the closing
 * brace, while writeAttributes emits all seventeen keys in a fixed order. Nothing is required, so
 * an empty object {} yields an Attributes whose every field is null. Three shared adapters, one
 * per value type, serve all fields.
 */
package com.telretra.domain.model.geoview.modems.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Attributes>() {
    /**
     * The index of each name drives the when in fromJson, for example "rfband" is 7 and "tac" is
     * 16. Inserting or reordering a name here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_id","carrier_name","cell_id","cell_tower_id","created_at","distance_from_tower","net_device_name","rfband","router_id","service_type","sim_slot","tenant_id","updated_at","lac","mcc","mnc","tac")
    /**
     * One boxed Int adapter serves all seven Int keys (account_id, cell_tower_id, router_id, lac,
     * mcc, mnc, tac), although it is looked up under account_id.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "account_id")
    /**
     * Shared by the nine String keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "carrier_name")
    /**
     * Only distance_from_tower uses this adapter.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter( Double::class.javaObjectType, emptySet(), "distance_from_tower")
    override fun toJson(writer: JsonWriter, value: Attributes?) {
        writeAttributes(writer, value)
    }

    override fun fromJson(reader: JsonReader): Attributes {
        reader.beginObject()
        var accountId: Int? = null
        var carrierName: String? = null
        var cellId: String? = null
        var cellTowerId: Int? = null
        var createdAt: String? = null
        var distanceFromTower: Double? = null
        var netDeviceName: String? = null
        var rfband: String? = null
        var routerId: Int? = null
        var serviceType: String? = null
        var simSlot: String? = null
        var tenantId: String? = null
        var updatedAt: String? = null
        var lac: Int? = null
        var mcc: Int? = null
        var mnc: Int? = null
        var tac: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No null check follows any branch, so whatever the adapter returns, null
                // included, is stored, and a repeated key keeps its last value.
                0 -> accountId = integerAdapter.fromJson(reader)
                1 -> carrierName =
                    stringAdapter.fromJson(reader)
                2 -> cellId = stringAdapter.fromJson(reader)
                3 -> cellTowerId = integerAdapter.fromJson(reader)
                4 -> createdAt =
                    stringAdapter.fromJson(reader)
                5 -> distanceFromTower = doubleAdapter.fromJson(reader)
                6 -> netDeviceName =
                    stringAdapter.fromJson(reader)
                7 -> rfband =
                    stringAdapter.fromJson(reader)
                8 -> routerId = integerAdapter.fromJson(reader)
                9 -> serviceType =
                    stringAdapter.fromJson(reader)
                10 -> simSlot =
                    stringAdapter.fromJson(reader)
                11 -> tenantId =
                    stringAdapter.fromJson(reader)
                12 -> updatedAt =
                    stringAdapter.fromJson(reader)
                13 -> lac = integerAdapter.fromJson(reader)
                14 -> mcc = integerAdapter.fromJson(reader)
                15 -> mnc = integerAdapter.fromJson(reader)
                16 -> tac = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The first thirteen arguments are positional and must follow the constructor's
        // declaration order. The last four are named, so they cannot be swapped by mistake.
        return Attributes(
            accountId,
            carrierName,
            cellId,
            cellTowerId,
            createdAt,
            distanceFromTower,
            netDeviceName,
            rfband,
            routerId,
            serviceType,
            simSlot,
            tenantId,
            updatedAt,
            lac = lac,
            mcc = mcc,
            mnc = mnc,
            tac = tac)
    }

    fun writeAttributes(writer: JsonWriter, attributes: Attributes?) {
        // Throws before writing anything, so a null value leaves the writer untouched.
        if (attributes == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null, and the null is passed straight to the
        // matching adapter.
        writer.beginObject()
        writer.name("account_id")
        integerAdapter.toJson(writer, attributes.account_id)
        writer.name("carrier_name")
        stringAdapter.toJson(writer, attributes.carrier_name)
        writer.name("cell_id")
        stringAdapter.toJson(writer, attributes.cell_id)
        writer.name("cell_tower_id")
        integerAdapter.toJson(writer, attributes.cell_tower_id)
        writer.name("created_at")
        stringAdapter.toJson(writer, attributes.created_at)
        writer.name("distance_from_tower")
        doubleAdapter.toJson(writer, attributes.distance_from_tower)
        writer.name("net_device_name")
        stringAdapter.toJson(writer, attributes.net_device_name)
        writer.name("rfband")
        stringAdapter.toJson(writer, attributes.rfband)
        writer.name("router_id")
        integerAdapter.toJson(writer, attributes.router_id)
        writer.name("service_type")
        stringAdapter.toJson(writer, attributes.service_type)
        writer.name("sim_slot")
        stringAdapter.toJson(writer, attributes.sim_slot)
        writer.name("tenant_id")
        stringAdapter.toJson(writer, attributes.tenant_id)
        writer.name("updated_at")
        stringAdapter.toJson(writer, attributes.updated_at)
        writer.name("lac")
        integerAdapter.toJson(writer, attributes.lac)
        writer.name("mcc")
        integerAdapter.toJson(writer, attributes.mcc)
        writer.name("mnc")
        integerAdapter.toJson(writer, attributes.mnc)
        writer.name("tac")
        integerAdapter.toJson(writer, attributes.tac)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 equals the length of the result, "GeneratedJsonAdapter(Attributes)".
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("Attributes").append(')').toString()
    }
}
