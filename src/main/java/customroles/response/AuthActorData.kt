/*
 * Maps an actor reference with optional id, type and relationships to and from AuthActorData
 * through explicit kotlinx.serialization logic. The nested serializer object builds a descriptor
 * of three optional elements, reads them either sequentially or by index lookup, and hands writing
 * to the companion's writeSelf extension. Element indices 0, 1 and 2 are shared by the descriptor,
 * childSerializers, both decode branches and writeSelf, so they must change together. Every field
 * defaults to null, so an empty object decodes to AuthActorData(null, null, null).
 */
@file:OptIn(InternalSerializationApi::class)

package customroles.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@Serializable(with = AuthActorData.AuthActorDataSerializer::class)
data class AuthActorData(@SerialName("id")
                         val id: String? = null,
                         @SerialName("type")
                         val type: String? = null,
                         @SerialName("relationships")
                         val relationships: AuthActorRelationships? = null) {
    object AuthActorDataSerializer : GeneratedSerializer<AuthActorData> {
        /**
         * Each element takes its descriptor from the matching childSerializers entry and is marked
         * optional, which lets formats accept input that omits it.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.telretra.netcloud.manager.customroles.data.response.AuthActorData") {
            element("id", childSerializers()[0].descriptor, isOptional = true)
            element("type", childSerializers()[1].descriptor, isOptional = true)
            element("relationships", childSerializers()[2].descriptor, isOptional = true)
        }

        /**
         * Returns a new array on each call, and the nullable wrappers make each element's
         * descriptor report that null is allowed.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(String.serializer().nullable, String.serializer().nullable, AuthActorRelationships.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): AuthActorData {
            return decoder.decodeStructure(descriptor) {
                var seen = 0
                var id: String? = null
                var type: String? = null
                var relationships: AuthActorRelationships? = null
                // When the decoder reports sequential mode it supplies all three elements in
                // declaration order, so each is read once without index lookups; 7 is binary 111,
                // marking indices 0 to 2 as seen.
                if (decodeSequentially()) {
                    id = decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                    type = decodeNullableSerializableElement(descriptor, 1, String.serializer(), type)
                    relationships = decodeNullableSerializableElement(descriptor, 2, AuthActorRelationships.serializer(), relationships)
                    seen = 7
                } else {
                    var remain = true
                    while (remain) {
                        // Otherwise elements arrive in any order until DECODE_DONE; a repeated id
                        // or type key is decoded again and the later value replaces the earlier
                        // one, and any index outside 0..2 raises SerializationException.
                        when (val elementIndex = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> remain = false
                            0 -> {
                                id = decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                                seen = seen or (1 shl 0)
                            }
                            1 -> {
                                type = decodeNullableSerializableElement(descriptor, 1, String.serializer(), type)
                                seen = seen or (1 shl 1)
                            }
                            2 -> {
                                relationships = decodeNullableSerializableElement(descriptor, 2, AuthActorRelationships.serializer(), relationships)
                                seen = seen or (1 shl 2)
                            }
                            else -> throw SerializationException("Unknown field $elementIndex")
                        }
                    }
                }
                // No field is required, so no missing-field check runs, and any element not
                // present keeps its null start value.
                return@decodeStructure AuthActorData(id, type, relationships)
            }
        }

        override fun serialize(encoder: Encoder, value: AuthActorData) {
            encoder.encodeStructure(descriptor) {
                writeSelf(value, descriptor)
            }
        }
    }

    companion object {
        fun CompositeEncoder.writeSelf(self: AuthActorData, serialDesc: SerialDescriptor) {
            // A null field is skipped unless the format asks to encode default values; since every
            // default is null, decoding the output yields an equal object either way.
            if (shouldEncodeElementDefault(serialDesc, 0) || self.id != null) {
                encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.id)
            }
            if (shouldEncodeElementDefault(serialDesc, 1) || self.type != null) {
                encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.type)
            }
            if (shouldEncodeElementDefault(serialDesc, 2) || self.relationships != null) {
                encodeNullableSerializableElement(serialDesc, 2, AuthActorRelationships.serializer(), self.relationships)
            }
        }

    }
}
