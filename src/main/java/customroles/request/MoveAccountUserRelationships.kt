/*
 * Holds the five relationship links of a move-account request, namely tenant, ncmAccount,
 * authPolicy, actor and ncmAuthorization, each a RelationshipItem, with a custom serializer that
 * maps these camelCase properties to snake_case keys. All five elements share one serializer
 * object, RelationshipItem.RelationshipItemSerializer, and all five are required. writeSelf writes
 * them in index order. deserialize fills nullable locals, records each key it reads in a five-bit
 * mask and throws before construction if any key is missing.
 */
package customroles.request

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import customroles.response.RelationshipItem
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MoveAccountUserRelationships.MoveAccountUserRelationshipsSerializer::class)
data class MoveAccountUserRelationships(
    val tenant: RelationshipItem,
    val ncmAccount: RelationshipItem,
    val authPolicy: RelationshipItem,
    val actor: RelationshipItem,
    val ncmAuthorization: RelationshipItem,
) {
    companion object {

        @JvmStatic
        fun writeSelf(self: MoveAccountUserRelationships, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val itemSerializer = RelationshipItem.RelationshipItemSerializer
            output.encodeSerializableElement(serialDesc, 0, itemSerializer, self.tenant)
            output.encodeSerializableElement(serialDesc, 1, itemSerializer, self.ncmAccount)
            output.encodeSerializableElement(serialDesc, 2, itemSerializer, self.authPolicy)
            output.encodeSerializableElement(serialDesc, 3, itemSerializer, self.actor)
            output.encodeSerializableElement(serialDesc, 4, itemSerializer, self.ncmAuthorization)
        }
    }

    @OptIn(InternalSerializationApi::class)
    object MoveAccountUserRelationshipsSerializer : GeneratedSerializer<MoveAccountUserRelationships> {
        /**
         * The serial names are snake_case while the properties are camelCase, so input must use
         * keys such as auth_policy; renaming a property alone does not change its key, and
         * isOptional = false makes every key required.
         */
        override val descriptor = buildClassSerialDescriptor("com.telretra.netcloud.manager.customroles.domain.models.request.MoveAccountUserRelationships") {
            element("tenant", childSerializers()[0].descriptor, isOptional = false)
            element("ncm_account", childSerializers()[1].descriptor, isOptional = false)
            element("auth_policy", childSerializers()[2].descriptor, isOptional = false)
            element("actor", childSerializers()[3].descriptor, isOptional = false)
            element("ncm_authorization", childSerializers()[4].descriptor, isOptional = false)
        }

        override fun serialize(encoder: Encoder, value: MoveAccountUserRelationships) {
            encoder.encodeStructure(descriptor) {
                writeSelf(value, this, descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): MoveAccountUserRelationships {
            val input = decoder.beginStructure(descriptor)
            // Bit i is set once element i has been read; all five elements are required.
            var seen = 0
            var tenant: RelationshipItem? = null
            var ncmAccount: RelationshipItem? = null
            var authPolicy: RelationshipItem? = null
            var actor: RelationshipItem? = null
            var ncmAuthorization: RelationshipItem? = null
            // In sequential mode all five elements come in declared order, so they are read one
            // after another and the mask is set to 0x1f, the five low bits.
            if (input.decodeSequentially()) {
                val itemSerializer = RelationshipItem.RelationshipItemSerializer
                tenant = input.decodeSerializableElement(descriptor, 0, itemSerializer, null)
                ncmAccount = input.decodeSerializableElement(descriptor, 1, itemSerializer, null)
                authPolicy = input.decodeSerializableElement(descriptor, 2, itemSerializer, null)
                actor = input.decodeSerializableElement(descriptor, 3, itemSerializer, null)
                ncmAuthorization = input.decodeSerializableElement(descriptor, 4, itemSerializer, null)
                seen = 0x1f
            } else {
                loopOperation@ while (true) {
                    val index = input.decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) {
                        break@loopOperation
                    }
                    // Each index sets its own bit: 1, 2, 4, 8 and 0x10 for indices 0 to 4; an
                    // index outside 0 to 4 ends decoding with a SerializationException.
                    when (index) {
                        0 -> {
                            tenant = input.decodeSerializableElement(descriptor, 0, RelationshipItem.RelationshipItemSerializer, tenant)
                            seen = seen or 1
                        }
                        1 -> {
                            ncmAccount = input.decodeSerializableElement(descriptor, 1, RelationshipItem.RelationshipItemSerializer, ncmAccount)
                            seen = seen or 2
                        }
                        2 -> {
                            authPolicy = input.decodeSerializableElement(descriptor, 2, RelationshipItem.RelationshipItemSerializer, authPolicy)
                            seen = seen or 4
                        }
                        3 -> {
                            actor = input.decodeSerializableElement(descriptor, 3, RelationshipItem.RelationshipItemSerializer, actor)
                            seen = seen or 8
                        }
                        4 -> {
                            ncmAuthorization = input.decodeSerializableElement(descriptor, 4, RelationshipItem.RelationshipItemSerializer, ncmAuthorization)
                            seen = seen or 0x10
                        }
                        else -> throw SerializationException("Unknown field $index")
                    }
                }
            }
            input.endStructure(descriptor)
            // Example: if actor is absent, seen is 1 + 2 + 4 + 0x10 = 0x17, and 0x17 and 0x1f is
            // 0x17, not 0x1f, so the missing-field exception names actor rather than letting
            // actor!! fail below.
            if ((seen and 0x1f) != 0x1f) {
                throwMissingFieldException(seen, 0x1f, descriptor)
            }
            // Every !! here is reached only after the mask check has passed, so each local holds a
            // decoded item.
            return MoveAccountUserRelationships(
                tenant = tenant!!,
                ncmAccount = ncmAccount!!,
                authPolicy = authPolicy!!,
                actor = actor!!,
                ncmAuthorization = ncmAuthorization!!,
            )
        }

        /**
         * The same serializer appears five times because every element is a RelationshipItem; the
         * descriptor reads position i of this array for element i.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            RelationshipItem.RelationshipItemSerializer,
            RelationshipItem.RelationshipItemSerializer,
            RelationshipItem.RelationshipItemSerializer,
            RelationshipItem.RelationshipItemSerializer,
            RelationshipItem.RelationshipItemSerializer,
        )
    }
}
