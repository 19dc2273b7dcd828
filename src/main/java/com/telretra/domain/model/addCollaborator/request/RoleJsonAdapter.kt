/*
 * Converts Role to and from a JSON object holding one "data" key. Its contents go to the RoleData
 * adapter looked up from Moshi when this adapter is created.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RoleJsonAdapter(moshi: Moshi) : JsonAdapter<Role>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter = moshi.adapter<RoleData>(RoleData::class.java, emptySet(), "data")

    /**
     * Skips unknown keys, and if "data" is absent the Role is built with null data.
     */
    override fun fromJson(reader: JsonReader): Role? {
        var data: RoleData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Role(data)
    }

    /**
     * Throws on a null Role; otherwise it always writes the "data" name followed by the nested
     * RoleData.
     */
    override fun toJson(writer: JsonWriter, role: Role?) {
        if (role == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, role.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Role)"
}
