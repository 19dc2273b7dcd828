package com.telretra.user_profile.network.models.request

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2
import g8.b_2

class ChangePasswordRequestJsonAdapter(moshi: t_2) : h_2<ChangePasswordRequest>() {
    private val options: m_2.a_2 = m_2.a_2
            .a("data")

    private val dataAdapter: h_2<Data> =
            moshi.f(Data::class.java, b1_2.e(), "data")

    /**
     * A null request is refused instead of being written as JSON null.
     */
    override fun h(writer: q_2, value: ChangePasswordRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.r("data")
        dataAdapter.h(writer, value.data)
        writer.n()
    }

    override fun b(reader: m_2): ChangePasswordRequest {
        var data: Data? = null

        reader.b()
        while (reader.p()) {
            // Keys other than data take the -1 branch and are ignored.
            when (reader.C(options)) {
                -1 -> {
                    reader.G()
                    reader.H()
                }
                // An explicit null for data fails here; a missing data key fails at construction
                // below.
                0 -> data = dataAdapter.b(reader)
                        ?: throw b_2.w("data_", "data", reader)
            }
        }
        reader.m()

        return ChangePasswordRequest(
                data = data ?: throw b_2.o("data_", "data", reader)
        )
    }

    /**
     * 43 = 21 prefix characters + 21 for the class name + 1 closing paren.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChangePasswordRequest")
                .append(')')
    }
}
