package com.telretra.domain.model.serviceGateway.response

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2
import f8.x_2

class MemoryUsageResponseJsonAdapter(
    moshi: t_2
) : h_2<MemoryUsageResponse>() {
    /**
     * "data" is index 0 and "meta" is index 1, matching the branches in b.
     */
    private val options: m_2.a_2 = m_2.a_2.a("data", "meta")

    private val dataAdapter: h_2<List<MemoryData>?> = moshi.f(
        x_2.j(
            List::class.java,
            MemoryData::class.java
        ),
        b1_2.e(),
        "data"
    )

    private val metaAdapter: h_2<MemoryMeta?> =
        moshi.f(MemoryMeta::class.java, b1_2.e(), "meta")

    /**
     * 41 = 21 for "GeneratedJsonAdapter(" + 19 for "MemoryUsageResponse" + 1 for ')'.
     */
    override fun toString(): String = StringBuilder(41)
        .append("GeneratedJsonAdapter(").append("MemoryUsageResponse").append(')')
        .toString()

    override fun b(reader: m_2): MemoryUsageResponse {
        var data: List<MemoryData>? = null
        var meta: MemoryMeta? = null
        reader.b()
        while (reader.p()) {
            // Unlisted keys give -1. A missing "data" leaves data null rather than an empty list.
            when (reader.C(options)) {
                -1 -> {
                    reader.G()
                    reader.H()
                }

                0 -> data = dataAdapter.b(reader)
                1 -> meta = metaAdapter.b(reader)
            }
        }
        reader.m()
        return MemoryUsageResponse(
            data = data,
            meta = meta,
        )
    }

    override fun h(writer: q_2, value: MemoryUsageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // Keys are always written in the order data, meta, whatever order they were read in.
        writer.r("data")
        dataAdapter.h(writer, value.data)
        writer.r("meta")
        metaAdapter.h(writer, value.meta)
        writer.n()
    }
}
