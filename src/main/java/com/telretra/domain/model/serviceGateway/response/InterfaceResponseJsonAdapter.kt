package com.telretra.domain.model.serviceGateway.response

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2
import f8.x_2

class InterfaceResponseJsonAdapter(
    moshi: t_2
) : h_2<InterfaceResponse>() {
    /**
     * Key order sets the indices matched in b: "data" is 0 and "meta" is 1. Reorder the keys and
     * the branches together.
     */
    private val options: m_2.a_2 = m_2.a_2.a("data", "meta")

    private val dataAdapter: h_2<List<InterfaceData>?> = moshi.f(
        x_2.j(
            List::class.java,
            InterfaceData::class.java
        ),
        b1_2.e(),
        "data"
    )

    private val metaAdapter: h_2<InterfaceMeta?> =
        moshi.f(InterfaceMeta::class.java, b1_2.e(), "meta")

    /**
     * Capacity 39 is the exact result length: 21 for "GeneratedJsonAdapter(", 17 for
     * "InterfaceResponse" and 1 for ')'.
     */
    override fun toString(): String = StringBuilder(39)
        .append("GeneratedJsonAdapter(").append("InterfaceResponse").append(')')
        .toString()

    override fun b(reader: m_2): InterfaceResponse {
        var data: List<InterfaceData>? = null
        var meta: InterfaceMeta? = null
        reader.b()
        while (reader.p()) {
            // Keys not listed in options give -1. A repeated key overwrites the earlier value, and
            // a key that never appears leaves its field null.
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
        return InterfaceResponse(
            data = data,
            meta = meta,
        )
    }

    override fun h(writer: q_2, value: InterfaceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.r("data")
        dataAdapter.h(writer, value.data)
        writer.r("meta")
        metaAdapter.h(writer, value.meta)
        writer.n()
    }
}
