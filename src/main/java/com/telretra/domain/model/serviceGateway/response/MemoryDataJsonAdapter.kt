package com.telretra.domain.model.serviceGateway.response

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2

class MemoryDataJsonAdapter(
    moshi: t_2
) : h_2<MemoryData>() {
    /**
     * This order gives "attributes" 0, "id" 1 and "type" 2, matching the when branches.
     */
    private val options: m_2.a_2 = m_2.a_2.a("attributes", "id", "type")

    private val attributesAdapter: h_2<MemoryAttributes?> = moshi.f(
        MemoryAttributes::class.java,
        b1_2.e(),
        "attributes"
    )

    /**
     * This adapter is shared by "id" and "type". The "id" label covers only the first.
     */
    private val stringAdapter: h_2<String?> = moshi.f(
        String::class.java,
        b1_2.e(),
        "id"
    )

    /**
     * 32 = 21 for "GeneratedJsonAdapter(" + 10 for "MemoryData" + 1 for ')'.
     */
    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(").append("MemoryData").append(')')
        .toString()

    override fun b(reader: m_2): MemoryData {
        var attributes: MemoryAttributes? = null
        var id: String? = null
        var type: String? = null
        reader.b()
        while (reader.p()) {
            // -1 means an unlisted key. A field whose key never appears stays null.
            when (reader.C(options)) {
                -1 -> {
                    reader.G()
                    reader.H()
                }

                0 -> attributes = attributesAdapter.b(reader)
                1 -> id = stringAdapter.b(reader)
                2 -> type = stringAdapter.b(reader)
            }
        }
        reader.m()
        return MemoryData(
            attributes = attributes,
            id = id,
            type = type,
        )
    }

    override fun h(writer: q_2, value: MemoryData?) {
        // A null top-level value throws here instead of being written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.r("attributes")
        attributesAdapter.h(writer, value.attributes)
        writer.r("id")
        stringAdapter.h(writer, value.id)
        writer.r("type")
        stringAdapter.h(writer, value.type)
        writer.n()
    }
}
