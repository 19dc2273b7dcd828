/*
 * Handles a relationships block that links a required ncm_role and tenant with optional scopes.
 * Its nested serializer records in a bit mask which of the three elements were read, checks that
 * the two required ones arrived, and then builds the data class. Encoding goes through the
 * companion writeSelf, which always writes ncm_role and tenant and writes scopes only when it is
 * non-null or defaults are encoded.
 */
@file:OptIn(InternalSerializationApi::class)

package customroles.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = Relationships.RelationshipsSerializer::class)
data class Relationships(@SerialName("ncm_role")
                         val ncmRole: NcmRole,
                         @SerialName("scopes")
                         val scopes: Scopes? = null,
                         @SerialName("tenant")
                         val tenant: Tenant) {
    object RelationshipsSerializer : GeneratedSerializer<Relationships> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.telretra.netcloud.manager.customroles.data.response.Relationships") {
            // Indices 0 and 2 are non-optional while scopes at index 1 is optional; these
            // positions become the bit values 1, 2 and 4 used by the deserializer.
            element("ncm_role", childSerializers()[0].descriptor, isOptional = false)
            element("scopes", childSerializers()[1].descriptor, isOptional = true)
            element("tenant", childSerializers()[2].descriptor, isOptional = false)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // ncm_role uses NcmRoleSerializer directly, and only scopes is wrapped as nullable,
            // since the other two properties cannot hold null.
            return arrayOf(NcmRole.NcmRoleSerializer, Scopes.serializer().nullable, Tenant.serializer())
        }

        override fun deserialize(decoder: Decoder): Relationships {
            return decoder.decodeStructure(descriptor) {
                var seen = 0
                var ncmRole: NcmRole? = null
                var scopes: Scopes? = null
                var tenant: Tenant? = null
                // Sequential mode reads all three elements in order and sets seen to 7, so the
                // required-field check that follows always passes.
                if (decodeSequentially()) {
                    ncmRole = decodeSerializableElement(descriptor, 0, NcmRole.NcmRoleSerializer, ncmRole)
                    scopes = decodeNullableSerializableElement(descriptor, 1, Scopes.serializer(), scopes)
                    tenant = decodeSerializableElement(descriptor, 2, Tenant.serializer(), tenant)
                    seen = 7
                } else {
                    var remain = true
                    while (remain) {
                        // Each index ORs in its bit, 1 for ncm_role, 2 for scopes and 4 for
                        // tenant, and an undefined index throws SerializationException.
                        when (val elementIndex = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> remain = false
                            0 -> {
                                ncmRole = decodeSerializableElement(descriptor, 0, NcmRole.NcmRoleSerializer, ncmRole)
                                seen = seen or (1 shl 0)
                            }
                            1 -> {
                                scopes = decodeNullableSerializableElement(descriptor, 1, Scopes.serializer(), scopes)
                                seen = seen or (1 shl 1)
                            }
                            2 -> {
                                tenant = decodeSerializableElement(descriptor, 2, Tenant.serializer(), tenant)
                                seen = seen or (1 shl 2)
                            }
                            else -> throw SerializationException("Unknown field $elementIndex")
                        }
                    }
                }
                // only ncm_role and tenant are required; scopes may be absent
                if ((seen and 5) != 5) {
                    // Mask 5 is binary 101; for input with ncm_role and scopes but no tenant, seen
                    // is 1 or 2 = 3, and 3 and 5 = 1, so this throws a missing-field exception
                    // naming tenant.
                    throwMissingFieldException(seen, 5, descriptor)
                }
                // The mask check ensures both non-null properties were decoded before the !!
                // conversions, while scopes stays null when absent.
                return@decodeStructure Relationships(ncmRole!!, scopes, tenant!!)
            }
        }

        override fun serialize(encoder: Encoder, value: Relationships) {
            encoder.encodeStructure(descriptor) {
                writeSelf(value, descriptor)
            }
        }
    }

    companion object {
        fun CompositeEncoder.writeSelf(self: Relationships, serialDesc: SerialDescriptor) {
            // ncm_role and tenant are written unconditionally as required elements, so encoded
            // output always satisfies the decoder's mask of 5.
            encodeSerializableElement(serialDesc, 0, NcmRole.NcmRoleSerializer, self.ncmRole)
            if (shouldEncodeElementDefault(serialDesc, 1) || self.scopes != null) {
                encodeNullableSerializableElement(serialDesc, 1, Scopes.serializer(), self.scopes)
            }
            encodeSerializableElement(serialDesc, 2, Tenant.serializer(), self.tenant)
        }
    }
}
