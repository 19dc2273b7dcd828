/*
 * Names a typed entry in an Attributes container; equality and hash use only the name.
 */
package util

class AttributeKey<T : Any>(val name: String) {
    init {
        if (name.isEmpty()) throw IllegalStateException("Name can't be blank")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as AttributeKey<*>
        // The type argument is not compared, so same-named keys of different T are equal.
        return name == other.name
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "AttributeKey: $name"
}
