package com.telretra.domain.model.serviceGateway.response

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2

class MemoryMetaJsonAdapter(
    moshi: t_2
) : h_2<MemoryMeta>() {
    /**
     * There is a single key, so only index 0 has a branch; any other key gives -1.
     */
    private val options: m_2.a_2 = m_2.a_2.a("pagination")

    private val paginationAdapter: h_2<Pagination?> =
        moshi.f(Pagination::class.java, b1_2.e(), "pagination")

    /**
     * 32 = 21 for "GeneratedJsonAdapter(" + 10 for "MemoryMeta" + 1 for ')'.
     */
    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(").append("MemoryMeta").append(')')
        .toString()

    override fun b(reader: m_2): MemoryMeta {
        var pagination: Pagination? = null
        reader.b()
        while (reader.p()) {
            when (reader.C(options)) {
                -1 -> {
                    reader.G()
                    reader.H()
                }

                0 -> pagination = paginationAdapter.b(reader)
            }
        }
        reader.m()
        return MemoryMeta(
            pagination = pagination,
        )
    }

    /**
     * This throws on a null MemoryMeta, but a null pagination is still handed to
     * paginationAdapter.
     */
    override fun h(writer: q_2, value: MemoryMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.r("pagination")
        paginationAdapter.h(writer, value.pagination)
        writer.n()
    }
}
