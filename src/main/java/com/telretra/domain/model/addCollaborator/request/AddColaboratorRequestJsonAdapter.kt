/*
 * Converts AddColaboratorRequest to and from a JSON object whose only recognised key is "data".
 * The nested value is handed to the AddColaboratorData adapter that Moshi resolves when this
 * adapter is constructed.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddColaboratorRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddColaboratorRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter = moshi.adapter<AddColaboratorData>(AddColaboratorData::class.java, emptySet(), "data")

    /**
     * Unknown keys are skipped, and a missing "data" key leaves data null. The constructor has no
     * defaults, so no mask is kept.
     */
    override fun fromJson(reader: JsonReader): AddColaboratorRequest? {
        var data: AddColaboratorData? = null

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
        return AddColaboratorRequest(data)
    }

    /**
     * A null request throws instead of being written as JSON null, and the "data" name is always
     * passed to the writer, even when its value is null.
     */
    override fun toJson(writer: JsonWriter, request: AddColaboratorRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, request.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddColaboratorRequest)"
}
