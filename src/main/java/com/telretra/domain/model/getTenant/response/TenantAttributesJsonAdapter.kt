/*
 * Converts TenantAttributes to and from JSON, using one String adapter for the three text fields
 * and one List<String> adapter for both id lists. fromJson stores each matched value and clears
 * that field's bit in ctorMarker. If all five keys were seen, it calls the ordinary constructor.
 * Otherwise it finds Kotlin's synthetic defaults constructor once, caches it and passes the mask,
 * so the missing fields take their declared defaults. writeAttributes emits all five keys in a
 * fixed order.
 */
package com.telretra.domain.model.getTenant.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class TenantAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TenantAttributes>() {
    /**
     * Positions 0 to 4 map to the when branches in fromJson and to the mask values 1, 2, 4, 8 and
     * 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hashedUsername",
        "tenantId", "type", "pendingCollaborationTenantIds",
        "acceptedCollaborationTenantIds")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
        "hashedUsername")

    /**
     * Built from a parameterized List<String> type so that list elements are read as strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),"pendingCollaborationTenantIds")

    @Volatile
    private var constructorRef: Constructor<TenantAttributes>? = null

    override fun toJson(writer: JsonWriter, value: TenantAttributes?) {
        return writeAttributes(writer, value)
    }

    override fun fromJson(reader: JsonReader): TenantAttributes? {
        // Starts with every bit set, meaning each parameter still wants its default; reading a key
        // clears that key's bit.
        var ctorMarker: Int = -1
        var hashedUsernameSerialized: String? = null
        var tenantIdSerialized: String? = null
        var typeSerialized: String? = null
        var pendingCollaborationTenantIdsSerialized: List<String>? = null
        var acceptedCollaborationTenantIdsSerialized: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hashedUsernameSerialized = stringAdapter.fromJson(reader)
                    ctorMarker = ctorMarker and 1.inv()
                }

                1 -> {
                    tenantIdSerialized = stringAdapter.fromJson(reader)
                    ctorMarker = ctorMarker and 2.inv()
                }

                2 -> {
                    typeSerialized = stringAdapter.fromJson(reader)
                    ctorMarker = ctorMarker and 4.inv()
                }

                3 -> {
                    pendingCollaborationTenantIdsSerialized =
                        listOfStringAdapter.fromJson(reader)
                    ctorMarker = ctorMarker and 8.inv()
                }

                4 -> {
                    acceptedCollaborationTenantIdsSerialized =
                        listOfStringAdapter.fromJson(reader)
                    ctorMarker = ctorMarker and 16.inv()
                }

                -1 -> {
                    // Unknown keys are consumed and dropped; a repeated known key overwrites the
                    // earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means the low five bits are all clear: -1 with 1, 2, 4, 8 and 16 removed equals -32,
        // so every field came from the JSON.
        if (ctorMarker == -32) {
            return TenantAttributes(
                hashedUsername = hashedUsernameSerialized,
                tenantId = tenantIdSerialized,
                type = typeSerialized,
                pendingCollaborationTenantIds = pendingCollaborationTenantIdsSerialized,
                acceptedCollaborationTenantIds =
                    acceptedCollaborationTenantIdsSerialized
            )
        } else {
            // Example: JSON holding only tenantId clears the value 2 and gives -3; the bits still
            // set make hashedUsername, type and both lists take their defaults.
            var constructor = this.constructorRef
            if (constructor == null) {
                // The parameter types mirror the declared constructor, followed by the int mask
                // and the DefaultConstructorMarker that the synthetic constructor takes.
                constructor = TenantAttributes::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java,
                    List::class.java, List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                this.constructorRef = constructor
            }

            return constructor.newInstance(hashedUsernameSerialized, tenantIdSerialized,
                typeSerialized, pendingCollaborationTenantIdsSerialized,
                acceptedCollaborationTenantIdsSerialized, ctorMarker, null)
        }
    }

    fun writeAttributes(writer: JsonWriter, attributes: TenantAttributes?) {
        // Nulls are rejected rather than written; use nullSafe() on this adapter for nullable
        // values.
        if (attributes == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hashedUsername")
        stringAdapter.toJson(writer, attributes.hashedUsername)
        writer.name("tenantId")
        stringAdapter.toJson(writer, attributes.tenantId)
        writer.name("type")
        stringAdapter.toJson(writer, attributes.type)
        writer.name("pendingCollaborationTenantIds")
        listOfStringAdapter.toJson(writer, attributes.pendingCollaborationTenantIds)
        writer.name("acceptedCollaborationTenantIds")
        listOfStringAdapter.toJson(writer, attributes.acceptedCollaborationTenantIds)
        writer.endObject()
    }

    override fun toString(): String {
        val capacity = 38
        return StringBuilder(capacity).append("GeneratedJsonAdapter(")
            .append("TenantAttributes").append(')').toString()
    }
}
