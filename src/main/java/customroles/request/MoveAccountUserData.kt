package customroles.request

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Wire form of a user being moved. All four keys must be present when decoding, and a null
 * "attributes" still counts as present.
 */
data class MoveAccountUserData(
    val id: String,
    val attributes: Attributes2?,
    val relationships: MoveAccountUserRelationships,
    val type: DataType,
) {
    companion object {
        fun serializer(): KSerializer<MoveAccountUserData> = MoveAccountUserDataSerializer

        @JvmStatic
        fun writeSelf(self: MoveAccountUserData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.id)
            // Written even when null. The key is required, so leaving it out would make decoding
            // fail.
            output.encodeNullableSerializableElement(serialDesc, 1, Attributes2.serializer(), self.attributes)
            output.encodeSerializableElement(serialDesc, 2, MoveAccountUserRelationships.serializer(), self.relationships)
            output.encodeSerializableElement(serialDesc, 3, DataType.serializer(), self.type)
        }
    }

    @OptIn(InternalSerializationApi::class)
    object MoveAccountUserDataSerializer : GeneratedSerializer<MoveAccountUserData> {
        override val descriptor = PluginGeneratedSerialDescriptor(
            "com.telretra.netcloud.manager.customroles.domain.models.request.MoveAccountUserData",
            this,
            4,
        ).apply {
            // false marks each key as required. Decoding fails on an absent "attributes" key even
            // though its value may be null.
            addElement("id", false)
            addElement("attributes", false)
            addElement("relationships", false)
            addElement("type", false)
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
            var attributes: Attributes2? = null
            var relationships: MoveAccountUserRelationships? = null
            var type: DataType? = null
            // Sequential formats supply every element in declared order, so all four bits are
            // marked at once below.
            if (input.decodeSequentially()) {
                id = input.decodeStringElement(descriptor, 0)
                attributes = input.decodeNullableSerializableElement(descriptor, 1, Attributes2.serializer(), null)
                relationships = input.decodeSerializableElement(descriptor, 2, MoveAccountUserRelationships.serializer(), null)
                type = input.decodeSerializableElement(descriptor, 3, DataType.serializer(), null)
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
                            // The previous value is passed in, so a repeated key is handed what
                            // was read before rather than starting fresh.
                            attributes = input.decodeNullableSerializableElement(descriptor, 1, Attributes2.serializer(), attributes)
                            seen = seen or 2
                        }
                        2 -> {
                            relationships = input.decodeSerializableElement(descriptor, 2, MoveAccountUserRelationships.serializer(), relationships)
                            seen = seen or 4
                        }
                        3 -> {
                            type = input.decodeSerializableElement(descriptor, 3, DataType.serializer(), type)
                            seen = seen or 8
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(descriptor)
            // Example: seen = 0b1011 lacks bit 2 (value 4), so the exception names
            // "relationships".
            if ((seen and 0xf) != 0xf) {
                throwMissingFieldException(seen, 0xf, descriptor)
            }
            // The mask check above guarantees that every !! target was assigned. Only attributes
            // may legitimately be null.
            return MoveAccountUserData(
                id = id!!,
                attributes = attributes,
                relationships = relationships!!,
                type = type!!,
            )
        }

        /**
         * Order must match the descriptor indices 0..3, with attributes wrapped as nullable to
         * match its element.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            Attributes2.serializer().nullable,
            MoveAccountUserRelationships.serializer(),
            DataType.serializer(),
        )
    }
}
