/*
 * Converts Attributes to and from JSON with Moshi, mapping each snake_case key to its property one
 * to one. Unlike the request adapters, every field is nullable. fromJson leaves absent or null
 * keys as null, never throws for a missing property and skips unknown keys. toJson walks all
 * twelve keys in a fixed order and hands null values to the writer's own null handling.
 */
package com.telretra.domain.model.geoview.celltower.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Attributes>() {
    /**
     * Each name's position is its branch number in fromJson, for example index 3 for latitude and
     * 11 for lac.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accuracy",
        "cell_id",
        "created_at",
        "latitude",
        "longitude",
        "radio_type",
        "service_type",
        "updated_at",
        "mcc",
        "mnc",
        "tac",
        "lac"
    )

    /**
     * One nullable adapter serves all ten String fields, so a JSON null simply yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "accuracy"
    )

    /**
     * Uses the boxed Double type, so latitude and longitude may be null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "latitude"
    )

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("Attributes")
            .append(')').toString()
    }

    /**
     * Each local stays null unless its key appears, and a repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): Attributes {
        var accuracy: String? = null
        var cellId: String? = null
        var createdAt: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var radioType: String? = null
        var serviceType: String? = null
        var updatedAt: String? = null
        var mcc: String? = null
        var mnc: String? = null
        var tac: String? = null
        var lac: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names outside options, for example an "id" key, return -1 and are skipped together
            // with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accuracy = nullableStringAdapter.fromJson(reader)
                1 -> cellId = nullableStringAdapter.fromJson(reader)
                2 -> createdAt = nullableStringAdapter.fromJson(reader)
                // Only the two coordinates are read as numbers. The code fields go through the
                // String adapter, so a numeric mcc such as 310 is read as the string "310".
                3 -> latitude = nullableDoubleAdapter.fromJson(reader)
                4 -> longitude = nullableDoubleAdapter.fromJson(reader)
                5 -> radioType = nullableStringAdapter.fromJson(reader)
                6 -> serviceType = nullableStringAdapter.fromJson(reader)
                7 -> updatedAt = nullableStringAdapter.fromJson(reader)
                8 -> mcc = nullableStringAdapter.fromJson(reader)
                9 -> mnc = nullableStringAdapter.fromJson(reader)
                10 -> tac = nullableStringAdapter.fromJson(reader)
                11 -> lac = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // There are no missingProperty checks, so {} parses to an Attributes with every field
        // null.
        return Attributes(
            accuracy = accuracy,
            cell_id = cellId,
            created_at = createdAt,
            latitude = latitude,
            longitude = longitude,
            radio_type = radioType,
            service_type = serviceType,
            updated_at = updatedAt,
            mcc = mcc,
            mnc = mnc,
            tac = tac,
            lac = lac
        )
    }

    override fun toJson(writer: JsonWriter, value_: Attributes?) {
        // A null Attributes itself is refused; only its fields may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The names written here match options exactly, so output from toJson parses back through
        // fromJson.
        writer.beginObject()
        writer.name("accuracy")
        nullableStringAdapter.toJson(writer, value_.accuracy)
        writer.name("cell_id")
        nullableStringAdapter.toJson(writer, value_.cell_id)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.created_at)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("radio_type")
        nullableStringAdapter.toJson(writer, value_.radio_type)
        writer.name("service_type")
        nullableStringAdapter.toJson(writer, value_.service_type)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updated_at)
        writer.name("mcc")
        nullableStringAdapter.toJson(writer, value_.mcc)
        writer.name("mnc")
        nullableStringAdapter.toJson(writer, value_.mnc)
        writer.name("tac")
        nullableStringAdapter.toJson(writer, value_.tac)
        writer.name("lac")
        nullableStringAdapter.toJson(writer, value_.lac)
        writer.endObject()
    }
}
