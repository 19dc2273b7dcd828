package com.telretra.domain.model.subaccount.response

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2

class AccountJsonAdapter(
    moshi: t_2
) : h_2<Account>() {
    /**
     * The indices 0, 1 and 2 in the branches below follow this order: id, name, disabled.
     */
    private val options: m_2.a_2 = m_2.a_2.a("id", "name", "disabled")

    private val nullableIntAdapter: h_2<Int?> = moshi.f(Int::class.javaObjectType, b1_2.e(), "id")

    private val nullableStringAdapter: h_2<String?> = moshi.f(String::class.java, b1_2.e(), "name")

    /**
     * The boxed Boolean class is used so a null disabled value can be held.
     */
    private val nullableBooleanAdapter: h_2<Boolean?> = moshi.f(Boolean::class.javaObjectType, b1_2.e(),
                                                                                      "disabled")

    /**
     * A repeated key overwrites the earlier value, and an absent key leaves its field null.
     */
    override fun b(reader: m_2): Account {
        var id: Int? = null
        var name: String? = null
        var disabled: Boolean? = null
        reader.b()
        while (reader.p()) {
            when (reader.C(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.G()
                    reader.H()
                }
                0 -> id = nullableIntAdapter.b(reader)
                1 -> name = nullableStringAdapter.b(reader)
                2 -> disabled = nullableBooleanAdapter.b(reader)
            }
        }
        reader.m()
        return Account(
            id = id,
            name = name,
            disabled = disabled
        )
    }

    /**
     * Throws on null instead of writing it. Otherwise all three keys are written, even null ones.
     */
    override fun h(writer: q_2, value: Account?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.r("id")
        nullableIntAdapter.h(writer, value.id)
        writer.r("name")
        nullableStringAdapter.h(writer, value.name)
        writer.r("disabled")
        nullableBooleanAdapter.h(writer, value.disabled)
        writer.n()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Account").append(')')
    }
}
