package com.telretra.user_profile.network.models.request

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2
import g8.b_2

class AttributesJsonAdapter(moshi: t_2) : h_2<Attributes>() {
    /**
     * Read-loop branch indices follow this name order: 0 is currentPassword, 1 is newPassword.
     * Keep the two in step.
     */
    private val options: m_2.a_2 = m_2.a_2
            .a("currentPassword", "newPassword")
    /**
     * One String adapter serves both password fields.
     */
    private val stringAdapter: h_2<String> =
            moshi.f(String::class.java, b1_2.e(), "currentPassword")

    /**
     * A null Attributes is refused outright rather than written as JSON null.
     */
    override fun h(writer: q_2, value: Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.r("currentPassword")
        stringAdapter.h(writer, value.currentPassword)
        writer.r("newPassword")
        stringAdapter.h(writer, value.newPassword)
        writer.n()
    }

    override fun b(reader: m_2): Attributes {
        var currentPassword: String? = null
        var newPassword: String? = null
        reader.b()
        while (reader.p()) {
            // A result of -1 covers keys not in options; they do not fail the read.
            when (reader.C(options)) {
                -1 -> {
                    reader.G()
                    reader.H()
                }
                // A key present with a null value fails here.
                0 -> currentPassword = stringAdapter.b(reader)
                        ?: throw b_2.w("currentPassword",
                                "currentPassword", reader)
                1 -> newPassword = stringAdapter.b(reader)
                        ?: throw b_2.w("newPassword",
                                "newPassword", reader)
            }
        }
        reader.m()
        // A key that never appeared fails here, so both fields are required.
        return Attributes(
                currentPassword = currentPassword ?: throw b_2.o(
                        "currentPassword", "currentPassword", reader),
                newPassword = newPassword ?: throw b_2.o(
                        "newPassword", "newPassword", reader)
        )
    }

    /**
     * 32 = 21 prefix characters + 10 for Attributes + 1 closing paren.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Attributes").append(')')
    }
}
