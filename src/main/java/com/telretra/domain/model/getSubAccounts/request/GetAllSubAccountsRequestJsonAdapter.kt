/*
 * Serialises GetAllSubAccountsRequest as a JSON object with three string keys and parses it back.
 * One nullable String adapter obtained from Moshi handles every field. Reading scans keys in any
 * order, drops unknown ones and constructs the request after endObject. Writing emits the keys in
 * declaration order and rejects a null request.
 */
package com.telretra.domain.model.getSubAccounts.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAllSubAccountsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAllSubAccountsRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("externalId", "collaborartorTetantId", "parentAccountid")
    /**
     * Shared by all three fields; the externalId label is only the name passed to the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "externalId",
        )

    override fun fromJson(reader: JsonReader): GetAllSubAccountsRequest {
        var externalId: String? = null
        var collaborartorTetantId: String? = null
        var parentAccountid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index from 0 to 2 follows the order of options above; -1 means the key is not
            // listed.
            when (reader.selectName(options)) {
                0 -> externalId = nullableStringAdapter.fromJson(reader)
                1 -> collaborartorTetantId = nullableStringAdapter.fromJson(reader)
                2 -> parentAccountid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must come before construction so that the reader sits past the closing brace
        // for whatever reads next.
        reader.endObject()
        // Absent keys leave their fields null, so an empty object {} produces a request with all
        // three ids null.
        return GetAllSubAccountsRequest(
            externalId = externalId,
            collaborartorTetantId = collaborartorTetantId,
            parentAccountid = parentAccountid,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetAllSubAccountsRequest?,
    ) {
        // Null input is rejected here; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("externalId")
        nullableStringAdapter.toJson(writer, value_.externalId)
        writer.name("collaborartorTetantId")
        nullableStringAdapter.toJson(writer, value_.collaborartorTetantId)
        writer.name("parentAccountid")
        nullableStringAdapter.toJson(writer, value_.parentAccountid)
        writer.endObject()
    }

    /**
     * 46 equals the length of GeneratedJsonAdapter(GetAllSubAccountsRequest): 21 + 24 + 1
     * characters.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("GetAllSubAccountsRequest").append(')')
        }
}
