package com.telretra.user_profile.network.models.request.edit_profile

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2

class EditProfileRequestJsonAdapter(moshi: t_2) : h_2<EditProfileRequest>() {
    private val options: m_2.a_2 = m_2.a_2.a("data")
    private val editProfileDataAdapter: h_2<EditProfileData?> = moshi.f(EditProfileData::class.java, b1_2.e(), "data")

    /**
     * The request itself must be non-null, though its data may be null.
     */
    override fun h(writer: q_2, value: EditProfileRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.b()
        writer.r("data")
        editProfileDataAdapter.h(writer, value.data)
        writer.n()
    }

    override fun b(reader: m_2): EditProfileRequest {
        var data: EditProfileData? = null

        reader.b()
        while (reader.p()) {
            // Keys other than data are ignored, and a missing data stays null.
            when (reader.C(options)) {
                0 -> data = editProfileDataAdapter.b(reader)
                -1 -> {
                    reader.G()
                    reader.H()
                }
            }
        }
        reader.m()
        return EditProfileRequest(data)
    }

    /**
     * 40 = 21 prefix characters + 18 for the class name + 1 closing paren.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("EditProfileRequest").append(')')
    }
}
