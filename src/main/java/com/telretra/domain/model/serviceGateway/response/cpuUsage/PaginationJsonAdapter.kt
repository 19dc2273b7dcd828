package com.telretra.domain.model.serviceGateway.response.cpuUsage

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2

class PaginationJsonAdapter(
    moshi: t_2
) : h_2<Pagination>() {
    /**
     * Positions in this list are the indices matched below: "before" is 0 and "after" is 1.
     * Reordering it without the branches swaps the fields.
     */
    private val options: m_2.a_2 = m_2.a_2.a("before", "after")

    private val nullableStringAdapter: h_2<String?> = moshi.f(String::class.java, b1_2.e(), "before")

    /**
     * Missing keys leave their field null, and a repeated key keeps the last value read.
     */
    override fun b(reader: m_2): Pagination {
        var before: String? = null
        var after: String? = null
        reader.b()
        while (reader.p()) {
            when (reader.C(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.G()
                    reader.H()
                }
                0 -> before = nullableStringAdapter.b(reader)
                1 -> after = nullableStringAdapter.b(reader)
            }
        }
        reader.m()
        return Pagination(
            before = before,
            after = after
        )
    }

    /**
     * A null value is rejected rather than written. Both keys are always written, even when null.
     */
    override fun h(writer: q_2, value: Pagination?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.r("before")
        nullableStringAdapter.h(writer, value.before)
        writer.r("after")
        nullableStringAdapter.h(writer, value.after)
        writer.n()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Pagination").append(')')
    }
}
