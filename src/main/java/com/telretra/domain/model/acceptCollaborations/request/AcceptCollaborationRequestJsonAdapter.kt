/*
 * Converts AcceptCollaborationRequest to and from a JSON object whose single known key is "data".
 * fromJson reads that key through the SubAccountData adapter obtained from Moshi and skips every
 * other key, then builds the request directly since its one field is nullable. toJson writes the
 * "data" key and refuses a null request.
 */
package com.telretra.domain.model.acceptCollaborations.request

import com.telretra.domain.model.getSubAccounts.response.SubAccountData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AcceptCollaborationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AcceptCollaborationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    
    private val subAccountDataAdapter: JsonAdapter<SubAccountData> = moshi.adapter<SubAccountData>(SubAccountData::class.java, emptySet(), "data")
    
    override fun fromJson(reader: JsonReader): AcceptCollaborationRequest {
        reader.beginObject()
        var data: SubAccountData? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A missing "data" key leaves data null; if the key repeats, the last value read
                // wins.
                0 -> data = this.subAccountDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys are dropped, so they are not kept when the request is written
                    // back out.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return AcceptCollaborationRequest(data = data)
    }
    
    /**
     * The "data" name is always written, even when request.data is null, leaving the outcome to
     * the SubAccountData adapter.
     */
    override fun toJson(writer: JsonWriter, request: AcceptCollaborationRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("data")
        this.subAccountDataAdapter.toJson(writer, request.data)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(AcceptCollaborationRequest)"
}
