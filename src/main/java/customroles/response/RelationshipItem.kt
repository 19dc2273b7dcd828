/*
 * Serializes a relationship entry that holds at most one DataItem under the key data. The nested
 * serializer reads that element either sequentially or by index, treats it as optional, and writes
 * through the companion writeSelf extension, which can leave it out entirely.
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

@Serializable(with = RelationshipItem.RelationshipItemSerializer::class)
data class RelationshipItem(@SerialName("data")
                            val data: DataItem? = null) {
    object RelationshipItemSerializer : GeneratedSerializer<RelationshipItem> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.telretra.netcloud.manager.customroles.data.response.RelationshipItem") {
            // Marking data optional lets input without the key decode, yielding
            // RelationshipItem(null).
            element("data", childSerializers()[0].descriptor, isOptional = true)
        }

        /**
         * DataItem's serializer is wrapped as nullable, matching the nullable property and the
         * nullable decode and encode calls.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(DataItem.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): RelationshipItem {
            return decoder.decodeStructure(descriptor) {
                var seen = 0
                var data: DataItem? = null
                // Sequential decoders supply the one element directly, so seen is set to 1 without
                // asking for an index.
                if (decodeSequentially()) {
                    data = decodeNullableSerializableElement(descriptor, 0, DataItem.serializer(), data)
                    seen = 1
                } else {
                    var remain = true
                    while (remain) {
                        // Index mode loops until DECODE_DONE; 0 is the only valid index and any
                        // other value throws SerializationException.
                        when (val elementIndex = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> remain = false
                            0 -> {
                                data = decodeNullableSerializableElement(descriptor, 0, DataItem.serializer(), data)
                                seen = seen or (1 shl 0)
                            }
                            else -> throw SerializationException("Unknown field $elementIndex")
                        }
                    }
                }
                // There is no missing-field check, so an absent key and an explicit null both end
                // as a null data here.
                return@decodeStructure RelationshipItem(data)
            }
        }

        override fun serialize(encoder: Encoder, value: RelationshipItem) {
            encoder.encodeStructure(descriptor) {
                writeSelf(value, descriptor)
            }
        }
    }

    companion object {
        fun CompositeEncoder.writeSelf(self: RelationshipItem, serialDesc: SerialDescriptor) {
            // With data null and defaults not encoded, the structure is written with no elements,
            // which decodes back to an equal RelationshipItem.
            if (shouldEncodeElementDefault(serialDesc, 0) || self.data != null) {
                encodeNullableSerializableElement(serialDesc, 0, DataItem.serializer(), self.data)
            }
        }
    }
}
