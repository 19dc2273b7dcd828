/*
 * Carries four optional attributes, description, lastModifiedDate, name and userCount, with a
 * custom serializer in which every element may be absent or null. deserialize keeps no bit mask:
 * each local starts as null and stays null when its key is missing, so any subset of keys,
 * including none, yields an object. writeSelf leaves out null fields unless the encoder asks for
 * defaults, so a null value and a missing key read back the same way.
 */
package customroles.request

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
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

@Serializable(with = MoveUserIncludedAttributes.MoveUserIncludedAttributesSerializer::class)
data class MoveUserIncludedAttributes(
    val description: String?,
    val lastModifiedDate: String?,
    val name: String?,
    val userCount: Int?,
) {
    companion object {

        // Null elements are skipped unless the format asks for defaults.
        @JvmStatic
        fun writeSelf(self: MoveUserIncludedAttributes, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Example: with name = "admin" and the other three null, a format that does not encode
            // defaults writes only the name key, and reading that back sets the other three to
            // null again.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.description != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.description)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.lastModifiedDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.lastModifiedDate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.name != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.name)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.userCount != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, Int.serializer(), self.userCount)
            }
        }
    }

    @OptIn(InternalSerializationApi::class)
    object MoveUserIncludedAttributesSerializer : GeneratedSerializer<MoveUserIncludedAttributes> {
        override val descriptor = buildClassSerialDescriptor("com.telretra.netcloud.manager.customroles.domain.models.request.MoveUserIncludedAttributes") {
            // isOptional = true lets each key be absent on input; last_modified_date and
            // user_count are the keys for lastModifiedDate and userCount.
            element("description", childSerializers()[0].descriptor, isOptional = true)
            element("last_modified_date", childSerializers()[1].descriptor, isOptional = true)
            element("name", childSerializers()[2].descriptor, isOptional = true)
            element("user_count", childSerializers()[3].descriptor, isOptional = true)
        }

        override fun serialize(encoder: Encoder, value: MoveUserIncludedAttributes) {
            encoder.encodeStructure(descriptor) {
                writeSelf(value, this, descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): MoveUserIncludedAttributes {
            val input = decoder.beginStructure(descriptor)
            // Starting every local at null makes null the value of any key the input omits, which
            // is why no missing-field check follows the loop.
            var description: String? = null
            var lastModifiedDate: String? = null
            var name: String? = null
            var userCount: Int? = null

            // Sequential mode reads all four elements by index in declared order, and each of them
            // may decode to null.
            if (input.decodeSequentially()) {
                description = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                lastModifiedDate = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                name = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                userCount = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), null)
            } else {
                loopOperation@ while (true) {
                    val index = input.decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) {
                        break@loopOperation
                    }
                    when (index) {
                        // Each branch passes the current value as the previous one, so a repeated
                        // key is decoded with what the earlier occurrence produced; an index
                        // outside 0 to 3 throws SerializationException.
                        0 -> description = input.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            String.serializer(),
                            description,
                        )
                        1 -> lastModifiedDate = input.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer(),
                            lastModifiedDate,
                        )
                        2 -> name = input.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            name,
                        )
                        3 -> userCount = input.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            Int.serializer(),
                            userCount,
                        )
                        else -> throw SerializationException("Unknown field $index")
                    }
                }
            }
            // endStructure closes the object before construction, and no null checks follow
            // because every constructor parameter is nullable.
            input.endStructure(descriptor)
            return MoveUserIncludedAttributes(
                description = description,
                lastModifiedDate = lastModifiedDate,
                name = name,
                userCount = userCount,
            )
        }

        /**
         * Each entry is wrapped with nullable so an explicit null is accepted, and the order must
         * match the element indices in the descriptor.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
        )
    }
}
