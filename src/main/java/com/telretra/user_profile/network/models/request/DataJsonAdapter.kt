package com.telretra.user_profile.network.models.request

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2
import g8.b_2

class DataJsonAdapter(moshi: t_2) : h_2<Data>() {
    /**
     * Index 0 is attributes and 1 is type; the branches below must match this order.
     */
    private val options: m_2.a_2 = m_2.a_2
            .a("attributes", "type")

    private val attributesAdapter: h_2<Attributes> =
            moshi.f(Attributes::class.java, b1_2.e(), "attributes")

    /**
     * Only type uses this adapter, and it must be non-null.
     */
    private val stringAdapter: h_2<String> =
            moshi.f(String::class.java, b1_2.e(), "type")

    /**
     * Keys are always written in this order: attributes first, then type.
     */
    override fun h(writer: q_2, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.r("attributes")
        attributesAdapter.h(writer, value.attributes)
        writer.r("type")
        stringAdapter.h(writer, value.type)
        writer.n()
    }

    override fun b(reader: m_2): Data {
        var attributes: Attributes? = null
        var type: String? = null

        reader.b()
        while (reader.p()) {
            when (reader.C(options)) {
                -1 -> {
                    reader.G()
                    reader.H()
                }
                // A null attributes or type fails on read; a missing one fails when Data is built.
                0 -> attributes = attributesAdapter.b(reader)
                        ?: throw b_2.w("attributes", "attributes", reader)
                1 -> type = stringAdapter.b(reader)
                        ?: throw b_2.w("type", "type", reader)
            }
        }
        reader.m()

        return Data(
                attributes = attributes ?: throw b_2.o("attributes", "attributes", reader),
                type = type ?: throw b_2.o("type", "type", reader)
        )
    }

    /**
     * 26 = 21 prefix characters + 4 for Data + 1 closing paren.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }
}
