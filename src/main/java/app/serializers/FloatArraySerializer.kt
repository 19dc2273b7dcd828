/*
 * Serializes a FloatArray as a list of float elements for kotlinx.serialization. Decoding appends
 * each element to a builder that the base class turns back into an array.
 */
package app.serializers

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.FloatArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer

object FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray, FloatArrayBuilder>(Float.serializer()) {

    override fun empty() = FloatArray(0)

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: FloatArrayBuilder,
        checkIndex: Boolean,
    ) {
        // Values are appended in the order they arrive, so the index only locates the element
        // being read.
        builder.append(
            decoder.decodeFloatElement(descriptor, index)
        )
    }

    override fun FloatArray.toBuilder(): FloatArrayBuilder =
        FloatArrayBuilder(this)

    override fun FloatArray.collectionSize(): Int
        { return size }

    override fun CompositeEncoder.writeContent(
        content: FloatArray,
        size: Int,
    ) {
        // Writes only the first size elements at their own positions, e.g. size 3 encodes indexes
        // 0, 1 and 2.
        for (index in 0 until size) {
            encodeFloatElement(
                descriptor,
                index,
                content[index]
            )
        }
    }

}
