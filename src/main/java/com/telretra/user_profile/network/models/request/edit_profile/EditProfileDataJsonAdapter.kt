package com.telretra.user_profile.network.models.request.edit_profile

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2

class EditProfileDataJsonAdapter(moshi: t_2) : h_2<EditProfileData>() {
    private val options: m_2.a_2 = m_2.a_2.a("id", "attributes", "type")
    /**
     * This adapter is shared by id and type; both accept null.
     */
    private val stringAdapter: h_2<String?> = moshi.f(String::class.java, b1_2.e(), "id")
    private val attributesAdapter: h_2<ProfileAttributes?> = moshi.f(ProfileAttributes::class.java, b1_2.e(), "attributes")

    /**
     * Each key is handed to the writer even when its value is null.
     */
    override fun h(writer: q_2, value: EditProfileData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.b()
        writer.r("id")
        stringAdapter.h(writer, value.id)
        writer.r("attributes")
        attributesAdapter.h(writer, value.attributes)
        writer.r("type")
        stringAdapter.h(writer, value.type)
        writer.n()
    }

    override fun b(reader: m_2): EditProfileData {
        var id: String? = null
        var attributes: ProfileAttributes? = null
        var type: String? = null

        reader.b()
        while (reader.p()) {
            // Unlike the password adapters, nulls are accepted here, and absent keys stay null.
            when (reader.C(options)) {
                0 -> id = stringAdapter.b(reader)
                1 -> attributes = attributesAdapter.b(reader)
                2 -> type = stringAdapter.b(reader)
                -1 -> {
                    reader.G()
                    reader.H()
                }
            }
        }
        reader.m()
        return EditProfileData(id, attributes, type)
    }

    /**
     * 37 = 21 prefix characters + 15 for EditProfileData + 1 closing paren.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EditProfileData").append(')')
    }
}
