/*
 * Reads and writes AddUserError JSON objects with the keys status, source, title and detail, all
 * optional and nullable. fromJson assigns whatever each key holds, JSON null included, and leaves
 * missing keys null. It ignores unknown keys, then calls the constructor directly: the class
 * declares no defaults, so no mask is tracked. writeJson emits the four fields in a fixed order
 * through the same adapters.
 */
package com.telretra.data.responsemodels.errorrresponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class AddUserErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddUserError>() {
    /**
     * Indexes 0 to 3 from selectName follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "source", "title", "detail")

    private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "status"
    )

    /**
     * The nested object is delegated to whatever adapter Moshi resolves for Source.
     */
    private val sourceAdapter: JsonAdapter<Source?> = moshi.adapter(
        Source::class.java, emptySet(), "source"
    )

    /**
     * This adapter also serves detail, which has the same String? type.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AddUserError?) {
        writeJson(writer, value)
    }

    override fun fromJson(reader: JsonReader): AddUserError {
        var status: Int? = null
        var source: Source? = null
        var title: String? = null
        var detail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so its last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    status = statusAdapter.fromJson(reader)
                }
                1 -> {
                    source = sourceAdapter.fromJson(reader)
                }
                2 -> {
                    title = titleAdapter.fromJson(reader)
                }
                3 -> {
                    detail = titleAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unmatched name is left unconsumed by selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddUserError(
            status = status,
            source = source,
            title = title,
            detail = detail
        )
    }

    @Throws(IOException::class)
    fun writeJson(writer: JsonWriter, e: AddUserError?) {
        if (e == null) {
            // A null top-level value is refused here; wrapping the adapter with nullSafe() emits
            // JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, e.status)
        writer.name("source")
        sourceAdapter.toJson(writer, e.source)
        writer.name("title")
        titleAdapter.toJson(writer, e.title)
        writer.name("detail")
        titleAdapter.toJson(writer, e.detail)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 = 21 + 12 + 1, the exact length of the result.
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("AddUserError")
            .append(')').toString()
    }
}
