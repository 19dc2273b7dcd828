package com.telretra.domain.model.serviceGateway.response

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2
import f8.x_2

class NetworkConfigurationResponseJsonAdapter(
    moshi: t_2
) : h_2<NetworkConfigurationResponse>() {
    /**
     * Only "data" is recognised; every other key takes the -1 branch.
     */
    private val options: m_2.a_2 = m_2.a_2.a("data")

    private val dataAdapter: h_2<List<Data>?> = moshi.f(
        x_2.j(
            List::class.java,
            Data::class.java
        ),
        b1_2.e(),
        "data"
    )

    /**
     * 50 = 21 for "GeneratedJsonAdapter(" + 28 for "NetworkConfigurationResponse" + 1 for ')'.
     */
    override fun toString(): String = StringBuilder(50)
        .append("GeneratedJsonAdapter(").append("NetworkConfigurationResponse").append(')')
        .toString()

    override fun b(reader: m_2): NetworkConfigurationResponse {
        var data: List<Data>? = null
        reader.b()
        while (reader.p()) {
            when (reader.C(options)) {
                -1 -> {
                    reader.G()
                    reader.H()
                }

                // A repeated "data" key replaces the earlier list; the two are not merged.
                0 -> data = dataAdapter.b(reader)
            }
        }
        reader.m()
        return NetworkConfigurationResponse(
            data = data,
        )
    }

    override fun h(writer: q_2, value: NetworkConfigurationResponse?) {
        // A null top-level value throws before anything is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.r("data")
        dataAdapter.h(writer, value.data)
        writer.n()
    }
}
