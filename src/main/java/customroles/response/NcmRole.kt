/*
 * Wraps a single required IncludedData under the key data and serializes it with explicit
 * kotlinx.serialization logic. The nested serializer decodes that one element, rejects input in
 * which it never appeared, and encodes by calling the companion writeSelf extension, which always
 * writes the element.
 */
@file:OptIn(InternalSerializationApi::class)

package customroles.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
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

@Serializable(with = NcmRole.NcmRoleSerializer::class)
data class NcmRole(@SerialName("data")
                   val data: IncludedData) {
    object NcmRoleSerializer : GeneratedSerializer<NcmRole> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.telretra.netcloud.manager.customroles.data.response.NcmRole") {
            // isOptional = false records that data must be present, and the deserializer enforces
            // this through its seen bit check.
            element("data", childSerializers()[0].descriptor, isOptional = false)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(IncludedData.serializer())
        }

        override fun deserialize(decoder: Decoder): NcmRole {
            return decoder.decodeStructure(descriptor) {
                var seen = 0
                var data: IncludedData? = null
                // In sequential mode the single element is always read, so seen is set to 1
                // directly.
                if (decodeSequentially()) {
                    data = decodeSerializableElement(descriptor, 0, IncludedData.serializer(), data)
                    seen = 1
                } else {
                    var remain = true
                    while (remain) {
                        when (val elementIndex = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> remain = false
                            0 -> {
                                data = decodeSerializableElement(descriptor, 0, IncludedData.serializer(), data)
                                seen = seen or (1 shl 0)
                            }
                            else -> throw SerializationException("Unknown field $elementIndex")
                        }
                    }
                }
                // Bit 0 is the only required bit: input without a data key leaves seen at 0, and
                // throwMissingFieldException reports data as missing instead of an instance being
                // built.
                if (seen != 1) {
                    throwMissingFieldException(seen, 1, descriptor)
                }
                // Reaching here means index 0 was decoded with the non-nullable IncludedData
                // serializer, so data holds a value.
                return@decodeStructure NcmRole(data!!)
            }
        }

        override fun serialize(encoder: Encoder, value: NcmRole) {
            encoder.encodeStructure(descriptor) {
                writeSelf(value, descriptor)
            }
        }
    }

    companion object {
        fun CompositeEncoder.writeSelf(self: NcmRole, serialDesc: SerialDescriptor) {
            // There is no null check because data is non-nullable, and a required element has no
            // default that could be skipped.
            encodeSerializableElement(serialDesc, 0, IncludedData.serializer(), self.data)
        }
    }
}
