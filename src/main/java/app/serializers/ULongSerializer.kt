/*
 * Encodes a ULong as an inline Long named kotlin.ULong, so formats see a signed 64-bit number.
 */
package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

@OptIn(InternalSerializationApi::class)
object ULongSerializer : KSerializer<ULong> {

    override val descriptor: SerialDescriptor =
        InlinePrimitiveDescriptor("kotlin.ULong", Long.serializer())

    /**
     * toLong keeps the bits, so values above Long.MAX_VALUE are written as negatives, e.g.
     * ULong.MAX_VALUE becomes -1.
     */
    override fun serialize(encoder: Encoder, value: ULong)
        { encoder.encodeInline(descriptor).encodeLong(value.toLong()) }

    /**
     * toULong reverses the bit mapping, so -1 reads back as ULong.MAX_VALUE.
     */
    override fun deserialize(decoder: Decoder): ULong
        { return decoder.decodeInline(descriptor).decodeLong().toULong() }

}
