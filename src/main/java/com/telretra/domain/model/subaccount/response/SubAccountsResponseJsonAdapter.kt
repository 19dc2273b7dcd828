/*
 * Converts between JSON objects and SubAccountsResponse values, where the data key holds an array.
 * The array goes through a List<SubAccountsData> adapter that Moshi builds from a parameterized
 * type, so each element is decoded by the adapter Moshi resolves for SubAccountsData. fromJson
 * then pairs the list with success, and toJson writes data before success.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException

/**
 * Generated JSON adapter for [SubAccountsResponse].
 * This class knows how to serialize/deserialize [SubAccountsResponse] objects.
 */
class SubAccountsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubAccountsResponse>() {
    
    private val options = JsonReader.Options.of("data", "success")
    
    /**
     * The parameterized type keeps the element type, which List::class.java alone would lose to
     * erasure.
     */
    private val listAdapter: JsonAdapter<List<SubAccountsData>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SubAccountsData::class.java),
        emptySet(), "data"
    )
    
    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "success"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SubAccountsResponse {
        // A missing data key yields a null list, which is distinct from an empty array; an empty
        // array yields an empty list.
        var data: List<SubAccountsData>? = null
        var success: Boolean? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = listAdapter.fromJson(reader)
                1 -> success = successAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubAccountsResponse(data, success)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SubAccountsResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value.data)
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    /**
     * 41 is 21 characters of prefix, 19 for SubAccountsResponse and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SubAccountsResponse").append(')')
    }
}
