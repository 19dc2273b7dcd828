package com.telretra.domain.model.subaccount.response

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2

class CreateSubAccountResponseJsonAdapter(
    moshi: t_2
) : h_2<CreateSubAccountResponse>() {
    private val options: m_2.a_2 = m_2.a_2.a("success", "data")

    private val nullableBooleanAdapter: h_2<Boolean?> = moshi.f(Boolean::class.javaObjectType, b1_2.e(), "success")

    /**
     * The nested "data" object is read through this adapter, and a missing key leaves data null.
     */
    private val nullableDataAdapter: h_2<Data?> = moshi.f(Data::class.java, b1_2.e(), "data")

    /**
     * success and data are read independently, so success may be true while data is null.
     */
    override fun b(reader: m_2): CreateSubAccountResponse {
        var success: Boolean? = null
        var `data`: Data? = null
        reader.b()
        while (reader.p()) {
            when (reader.C(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.G()
                    reader.H()
                }
                0 -> success = nullableBooleanAdapter.b(reader)
                1 -> `data`= nullableDataAdapter.b(reader)
            }
        }
        reader.m()
        return CreateSubAccountResponse(
            success = success,
            data = `data`
        )
    }

    /**
     * Throws on a null response. Otherwise both keys are always written.
     */
    override fun h(writer: q_2, value: CreateSubAccountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.r("success")
        nullableBooleanAdapter.h(writer, value.success)
        writer.r("data")
        nullableDataAdapter.h(writer, value.`data`)
        writer.n()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CreateSubAccountResponse").append(')')
    }
}
