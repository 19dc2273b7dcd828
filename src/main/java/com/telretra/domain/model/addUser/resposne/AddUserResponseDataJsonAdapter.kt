package com.telretra.domain.model.addUser.resposne

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2
import g8.b_2
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Same layout as the attributes adapter: options index i selects branch i and mask bit i, for all
 * five fields.
 */
class AddUserResponseDataJsonAdapter(
    moshi: t_2
) : h_2<AddUserResponseData>() {
    private val options: m_2.a_2 =
        m_2.a_2.a("type", "id", "attributes", "relationships", "links")

    private val stringAdapter: h_2<String?> = moshi.f(
        String::class.java,
        b1_2.e(), "type"
    )

    private val attributesAdapter: h_2<AddUserResponseAttributes?> =
        moshi.f(
            AddUserResponseAttributes::class.java, b1_2.e(), "attributes"
        )

    private val relationshipsAdapter: h_2<Relationship?> =
        moshi.f(
            Relationship::class.java, b1_2.e(), "relationships"
        )

    private val linksAdapter: h_2<Links?> = moshi.f(
        Links::class.java,
        b1_2.e(), "links"
    )

    /**
     * Cached after the first lookup. A concurrent double lookup stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AddUserResponseData>? = null

    override fun h(writer: q_2, value: AddUserResponseData?) {
        writeData(writer, value)
    }

    override fun b(reader: m_2): AddUserResponseData? {
        var type: String? = null
        var id: String? = null
        var attributes: AddUserResponseAttributes? = null
        var relationships: Relationship? = null
        var links: Links? = null

        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1
        reader.b()

        while (reader.p()) {
            when (reader.C(options)) {
                -1 -> {
                    // Names not in options leave every field and the mask unchanged.
                    reader.G()
                    reader.H()
                }
                0 -> {
                    type = stringAdapter.b(reader)
                    mask = mask and -2
                }
                1 -> {
                    id = stringAdapter.b(reader)
                    mask = mask and -3
                }
                2 -> {
                    attributes = attributesAdapter.b(reader)
                    mask = mask and -5
                }
                3 -> {
                    relationships = relationshipsAdapter.b(reader)
                    mask = mask and -9
                }
                4 -> {
                    links = linksAdapter.b(reader)
                    mask = mask and -17
                }
            }
        }

        reader.m()
        // -32 is ~0x1F, meaning all five keys were present. Every default is null, so the
        // reflective path below yields the same values and differs only in making a reflective
        // call.
        if (mask == -32) {
            return AddUserResponseData(
                type,
                id,
                attributes,
                relationships,
                links
            )
        } else {
            val cachedConstructor: Constructor<AddUserResponseData>? = this.constructorRef
            return (if (cachedConstructor == null) {
                // Five field types, then the Int mask and the marker. Keep this in step with
                // AddUserResponseData's parameters.
                val newConstructor = AddUserResponseData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    AddUserResponseAttributes::class.java,
                    Relationship::class.java,
                    Links::class.java,
                    Int::class.javaPrimitiveType,
                    b_2.c
                )
                newConstructor.also { this.constructorRef = it }
            } else {
                cachedConstructor
            })!!.newInstance(type, id, attributes, relationships, links, mask, null as DefaultConstructorMarker?)
        }
    }

    /**
     * Always writes all five keys, passing null values to the field adapters. A null data object
     * throws a NullPointerException.
     */
    fun writeData(writer: q_2, data: AddUserResponseData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()

        writer.r("type")
        stringAdapter.h(writer, data.type)

        writer.r("id")
        stringAdapter.h(writer, data.id)

        writer.r("attributes")
        attributesAdapter.h(writer, data.attributes)

        writer.r("relationships")
        relationshipsAdapter.h(writer, data.relationships)

        writer.r("links")
        linksAdapter.h(writer, data.links)

        writer.n()
    }

    override fun toString(): String {
        val result = "GeneratedJsonAdapter(" + "AddUserResponseData" + ')'
        return result
    }
}
