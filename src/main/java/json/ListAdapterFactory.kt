/*
 * Gives Moshi an adapter for unannotated List types that reads and writes a JSON array one element
 * at a time through the element type's own adapter.
 */
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class ListAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returns null for any annotated type or any raw type other than List, so Moshi moves on
        // to its next factory; a requested ArrayList is not matched here.
        if (annotations.isNotEmpty() || Types.getRawType(type) != List::class.java) return null

        val elementType = Types.collectionElementType(type, List::class.java)
        val elementAdapter: JsonAdapter<Any?> = moshi.adapter(elementType)

        return ListJsonAdapter(elementAdapter)
    }

    private class ListJsonAdapter(private val elementAdapter: JsonAdapter<Any?>) :
        JsonAdapter<List<Any?>>() {
        override fun toJson(writer: JsonWriter, value: List<Any?>?) {
            if (value == null) {
                // A null list is rejected rather than written as JSON null.
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginArray()
            for (i in value.indices) {
                elementAdapter.toJson(writer, value[i])
            }
            writer.endArray()
        }

        override fun fromJson(reader: JsonReader): List<Any?> {
            val elementBytesList: MutableList<Any?> = ArrayList()
            reader.beginArray()
            while (reader.hasNext()) {
                // Each element is decoded from a peeked copy, then skipped in the main reader
                val element = reader.peekJson()
                elementBytesList.add(elementAdapter.fromJson(element))
                reader.skipValue()
            }
            reader.endArray()

            // An empty JSON array gives an empty mutable ArrayList.
            return elementBytesList
        }
    }
}
