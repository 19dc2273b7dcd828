/*
 * Defines one entry of a move-account request, made of an id, optional role attributes, a
 * relationships block and a type, together with a custom serializer for it. serialize opens a
 * structure and hands the encoder to writeSelf, which writes the four elements by index.
 * deserialize reads them back either in one sequential pass or by looping over element indices,
 * then checks a bit mask so that a missing key fails before the object is built. Element i of the
 * descriptor, the index i used in writeSelf and deserialize, and childSerializers()[i] must all
 * refer to the same property.
 */
package customroles.request

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import customroles.response.RoleAttributes
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MoveAccountUserData.MoveAccountUserDataSerializer::class)
data class MoveAccountUserData(
    val id: String,
    val attributes: RoleAttributes?,
    val relationships: MoveAccountUserRelationships,
    val type: DataTypes,
) {
    companion object {

        @JvmStatic
        fun writeSelf(self: MoveAccountUserData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.id)
            output.encodeNullableSerializableElement(serialDesc, 1, RoleAttributes.serializer(), self.attributes)
            output.encodeSerializableElement(serialDesc, 2, MoveAccountUserRelationships.serializer(), self.relationships)
            output.encodeSerializableElement(serialDesc, 3, DataTypes.serializer(), self.type)
        }
    }

    @OptIn(InternalSerializationApi::class)
    object MoveAccountUserDataSerializer : GeneratedSerializer<MoveAccountUserData> {
        /**
         * Every element is marked required, so attributes must be present in the input even though
         * its value may be null.
         */
        override val descriptor = buildClassSerialDescriptor("com.telretra.netcloud.manager.customroles.domain.models.request.MoveAccountUserData") {
            element("id", childSerializers()[0].descriptor, isOptional = false)
            element("attributes", childSerializers()[1].descriptor, isOptional = false)
            element("relationships", childSerializers()[2].descriptor, isOptional = false)
            element("type", childSerializers()[3].descriptor, isOptional = false)
        }

        override fun serialize(encoder: Encoder, value: MoveAccountUserData) {
            encoder.encodeStructure(descriptor) {
                writeSelf(value, this, descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): MoveAccountUserData {
            val input = decoder.beginStructure(descriptor)
            // Bit i is set once element i has been read; all four elements are required.
            var seen = 0
            var id: String? = null
            var attributes: RoleAttributes? = null
            var relationships: MoveAccountUserRelationships? = null
            var type: DataTypes? = null
            // When the format reports sequential decoding, all elements arrive in declared order,
            // so each is read directly by index and the mask is set to all four bits at once.
            if (input.decodeSequentially()) {
                id = input.decodeStringElement(descriptor, 0)
                attributes = input.decodeNullableSerializableElement(descriptor, 1, RoleAttributes.serializer(), null)
                relationships = input.decodeSerializableElement(descriptor, 2, MoveAccountUserRelationships.serializer(), null)
                type = input.decodeSerializableElement(descriptor, 3, DataTypes.serializer(), null)
                seen = 0xf
            } else {
                loopOperation@ while (true) {
                    val index = input.decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) {
                        break@loopOperation
                    }
                    when (index) {
                        0 -> {
                            id = input.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // The current value is passed as the previous value, so a repeated key
                            // is handed what was read before; bit 2 is set even when the decoded
                            // attributes are null.
                            attributes = input.decodeNullableSerializableElement(descriptor, 1, RoleAttributes.serializer(), attributes)
                            seen = seen or 2
                        }
                        2 -> {
                            relationships = input.decodeSerializableElement(descriptor, 2, MoveAccountUserRelationships.serializer(), relationships)
                            seen = seen or 4
                        }
                        3 -> {
                            type = input.decodeSerializableElement(descriptor, 3, DataTypes.serializer(), type)
                            seen = seen or 8
                        }
                        else -> throw SerializationException("Unknown field $index")
                    }
                }
            }
            input.endStructure(descriptor)
            // Example: input with id, attributes and type but no relationships gives seen = 1 or 2
            // or 8 = 0xb; 0xb and 0xf is 0xb, not 0xf, so the missing-field exception is thrown
            // instead of reaching relationships!! below.
            if ((seen and 0xf) != 0xf) {
                throwMissingFieldException(seen, 0xf, descriptor)
            }
            // Reached only with all four bits set, so the !! on id, relationships and type hold
            // decoded values; attributes is passed through and may be null.
            return MoveAccountUserData(
                id = id!!,
                attributes = attributes,
                relationships = relationships!!,
                type = type!!,
            )
        }

        /**
         * The order must match the descriptor indices; attributes is wrapped with nullable so an
         * explicit null is accepted for that element.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            RoleAttributes.serializer().nullable,
            MoveAccountUserRelationships.serializer(),
            DataTypes.serializer(),
        )
    }
}
