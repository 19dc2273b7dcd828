package com.telretra.domain.model.serviceGateway.response

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2

class MemoryAttributesJsonAdapter(
    moshi: t_2
) : h_2<MemoryAttributes>() {
    /**
     * Indices 0, 1 and 2 follow this key order and must match the branches in b.
     */
    private val options: m_2.a_2 = m_2.a_2.a("timestamp", "available", "total")

    private val stringAdapter: h_2<String?> = moshi.f(
        String::class.java,
        b1_2.e(),
        "timestamp"
    )

    /**
     * One Long adapter serves both "available" and "total". The "available" argument names only
     * the first use.
     */
    private val longAdapter: h_2<Long?> = moshi.f(
        Long::class.javaObjectType,
        b1_2.e(),
        "available"
    )

    /**
     * 38 = 21 for "GeneratedJsonAdapter(" + 16 for "MemoryAttributes" + 1 for ')'.
     */
    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(").append("MemoryAttributes").append(')')
        .toString()

    override fun b(reader: m_2): MemoryAttributes {
        var timestamp: String? = null
        var available: Long? = null
        var total: Long? = null
        reader.b()
        while (reader.p()) {
            // Unlisted keys give -1. Keys never seen stay null, and a repeated key keeps its last
            // value.
            when (reader.C(options)) {
                -1 -> {
                    reader.G()
                    reader.H()
                }

                0 -> timestamp = stringAdapter.b(reader)
                1 -> available = longAdapter.b(reader)
                2 -> total = longAdapter.b(reader)
            }
        }
        reader.m()
        return MemoryAttributes(
            timestamp = timestamp,
            available = available,
            total = total,
        )
    }

    override fun h(writer: q_2, value: MemoryAttributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.r("timestamp")
        stringAdapter.h(writer, value.timestamp)
        writer.r("available")
        longAdapter.h(writer, value.available)
        writer.r("total")
        longAdapter.h(writer, value.total)
        writer.n()
    }
}
