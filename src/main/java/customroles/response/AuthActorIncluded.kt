/*
 * Converts an included actor resource, with optional id, type, attributes and relationships,
 * between encoded form and AuthActorIncluded. Decoding goes through the nested serializer object,
 * which fills four nullable locals and builds the data class from them; encoding opens a structure
 * with the same descriptor and delegates to the companion writeSelf extension. The element indices
 * 0 to 3 tie together the descriptor, childSerializers, both decode paths and writeSelf, so adding
 * or reordering a property means updating all of them. No element is required.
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

@Serializable(with = AuthActorIncluded.AuthActorIncludedSerializer::class)
data class AuthActorIncluded(@SerialName("id")
                             val id: String? = null,
                             @SerialName("type")
                             val type: String? = null,
                             @SerialName("attributes")
                             val attributes: AuthActorAttributes? = null,
                             @SerialName("relationships")
                             val relationships: ActorRelationships? = null) {
    object AuthActorIncludedSerializer : GeneratedSerializer<AuthActorIncluded> {
        /**
         * The descriptor is built once when the object is initialised, and the element order here
         * fixes the index under which each property is read and written, for example attributes at
         * 2 and relationships at 3.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.telretra.netcloud.manager.customroles.data.response.AuthActorIncluded") {
            element("id", childSerializers()[0].descriptor, isOptional = true)
            element("type", childSerializers()[1].descriptor, isOptional = true)
            element("attributes", childSerializers()[2].descriptor, isOptional = true)
            element("relationships", childSerializers()[3].descriptor, isOptional = true)
        }

        /**
         * Attributes and relationships use the serializers of AuthActorAttributes and
         * ActorRelationships, wrapped as nullable so their descriptors report null as allowed.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(String.serializer().nullable, String.serializer().nullable, AuthActorAttributes.serializer().nullable, ActorRelationships.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): AuthActorIncluded {
            return decoder.decodeStructure(descriptor) {
                var seen = 0
                var id: String? = null
                var type: String? = null
                var attributes: AuthActorAttributes? = null
                var relationships: ActorRelationships? = null
                // Sequential decoding reads all four elements in fixed order; 15 is binary 1111,
                // one bit for each index from 0 to 3.
                if (decodeSequentially()) {
                    id = decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                    type = decodeNullableSerializableElement(descriptor, 1, String.serializer(), type)
                    attributes = decodeNullableSerializableElement(descriptor, 2, AuthActorAttributes.serializer(), attributes)
                    relationships = decodeNullableSerializableElement(descriptor, 3, ActorRelationships.serializer(), relationships)
                    seen = 15
                } else {
                    var remain = true
                    while (remain) {
                        // In index mode each returned index sets its own bit, so input with only
                        // type and attributes leaves seen at 2 or 4 = 6; any index the descriptor
                        // does not define stops decoding with SerializationException.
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
                            // Nested objects are decoded by their own serializers, with the value
                            // read so far passed in as the previous value.
                            2 -> {
                                attributes = decodeNullableSerializableElement(descriptor, 2, AuthActorAttributes.serializer(), attributes)
                                seen = seen or (1 shl 2)
                            }
                            3 -> {
                                relationships = decodeNullableSerializableElement(descriptor, 3, ActorRelationships.serializer(), relationships)
                                seen = seen or (1 shl 3)
                            }
                            else -> throw SerializationException("Unknown field $elementIndex")
                        }
                    }
                }
                // Absent elements stay null, so a structure with no known keys still yields an
                // instance with every property null.
                return@decodeStructure AuthActorIncluded(id, type, attributes, relationships)
            }
        }

        override fun serialize(encoder: Encoder, value: AuthActorIncluded) {
            encoder.encodeStructure(descriptor) {
                writeSelf(value, descriptor)
            }
        }
    }

    companion object {
        /**
         * Writes elements in index order and leaves out each null property unless
         * shouldEncodeElementDefault reports that the format encodes defaults.
         */
        fun CompositeEncoder.writeSelf(self: AuthActorIncluded, serialDesc: SerialDescriptor) {
            if (shouldEncodeElementDefault(serialDesc, 0) || self.id != null) {
                encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.id)
            }
            if (shouldEncodeElementDefault(serialDesc, 1) || self.type != null) {
                encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.type)
            }
            if (shouldEncodeElementDefault(serialDesc, 2) || self.attributes != null) {
                encodeNullableSerializableElement(serialDesc, 2, AuthActorAttributes.serializer(), self.attributes)
            }
            if (shouldEncodeElementDefault(serialDesc, 3) || self.relationships != null) {
                encodeNullableSerializableElement(serialDesc, 3, ActorRelationships.serializer(), self.relationships)
            }
        }
    }
}
