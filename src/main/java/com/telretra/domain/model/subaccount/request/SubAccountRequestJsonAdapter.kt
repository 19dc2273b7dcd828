package com.telretra.domain.model.subaccount.request

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2

class SubAccountRequestJsonAdapter(
    moshi: t_2
) : h_2<SubAccountRequest>() {
    /**
     * Order matters: "id" is index 0 through "expand" at 8, matching the branches in b. Inserting
     * a name shifts every later index.
     */
    private val options: m_2.a_2 = m_2.a_2.a("id", "account",
                                                                          "disabled", "name", "registration_url", "settings_bindings", "subAccountId",
                                                                          "parentAccount", "expand")

    /**
     * javaObjectType gives the boxed class, which a nullable Int needs because the primitive class
     * cannot hold null.
     */
    private val nullableIntAdapter: h_2<Int?> = moshi.f(Int::class.javaObjectType,
                                                                              b1_2.e(), "id")

    /**
     * All seven nullable String fields share this one adapter.
     */
    private val nullableStringAdapter: h_2<String?> =
        moshi.f(String::class.java,
                      b1_2.e(), "account")

    private val nullableBooleanAdapter: h_2<Boolean?> =
        moshi.f(Boolean::class.javaObjectType,
                      b1_2.e(), "disabled")

    /**
     * Any key absent from the input stays null, and unknown keys take the -1 branch.
     */
    override fun b(reader: m_2): SubAccountRequest {
        var id: Int? = null
        var account: String? = null
        var disabled: Boolean? = null
        var name: String? = null
        var registrationUrl: String? = null
        var settingsBindings: String? = null
        var subAccountId: String? = null
        var parentAccount: String? = null
        var expand: String? = null
        reader.b()
        while (reader.p()) {
            when (reader.C(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.G()
                    reader.H()
                }
                0 -> id = nullableIntAdapter.b(reader)
                1 -> account = nullableStringAdapter.b(reader)
                2 -> disabled = nullableBooleanAdapter.b(reader)
                3 -> name = nullableStringAdapter.b(reader)
                // The snake_case keys map to camelCase locals, then back to the snake_case
                // constructor parameters.
                4 -> registrationUrl = nullableStringAdapter.b(reader)
                5 -> settingsBindings = nullableStringAdapter.b(reader)
                6 -> subAccountId = nullableStringAdapter.b(reader)
                7 -> parentAccount = nullableStringAdapter.b(reader)
                8 -> expand = nullableStringAdapter.b(reader)
            }
        }
        reader.m()
        return SubAccountRequest(
            id = id,
            account = account,
            disabled = disabled,
            name = name,
            registration_url = registrationUrl,
            settings_bindings = settingsBindings,
            subAccountId = subAccountId,
            parentAccount = parentAccount,
            expand = expand
        )
    }

    /**
     * Writes all nine keys in a fixed order, including those whose value is null. A null request
     * throws instead.
     */
    override fun h(writer: q_2, value: SubAccountRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.r("id")
        nullableIntAdapter.h(writer, value.id)
        writer.r("account")
        nullableStringAdapter.h(writer, value.account)
        writer.r("disabled")
        nullableBooleanAdapter.h(writer, value.disabled)
        writer.r("name")
        nullableStringAdapter.h(writer, value.name)
        writer.r("registration_url")
        nullableStringAdapter.h(writer, value.registration_url)
        writer.r("settings_bindings")
        nullableStringAdapter.h(writer, value.settings_bindings)
        writer.r("subAccountId")
        nullableStringAdapter.h(writer, value.subAccountId)
        writer.r("parentAccount")
        nullableStringAdapter.h(writer, value.parentAccount)
        writer.r("expand")
        nullableStringAdapter.h(writer, value.expand)
        writer.n()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SubAccountRequest").append(')')
    }
}
