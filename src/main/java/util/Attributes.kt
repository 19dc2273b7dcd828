package util

/**
 * A container for key/value pairs. Provides helper methods to
 * retrieve values in a type-safe way using [AttributeKey] class.
 */
interface Attributes {
    /**
     * Null always means the key is absent, since values are non-null (T : Any).
     */
    fun <T : Any> get(key: AttributeKey<T>): T?
    fun <T : Any> allKeys(): List<AttributeKey<T>>

    fun <T : Any> contains(key: AttributeKey<T>): Boolean

    /**
     * A value already stored under an equal key is replaced.
     */
    fun <T : Any> put(
        key: AttributeKey<T>,
        value: T,
    )

    /**
     * Keys compare by name, so any same-named key removes the entry.
     */
    fun <T : Any> remove(key: AttributeKey<T>)

    /**
     * Returns the value for the given key, or throws an [IllegalStateException] if the key is not
     * present in the attributes.
     */
    fun <T : Any> getRequired(key: AttributeKey<T>): T =
        get(key) ?: throw IllegalStateException("No instance for key $key")

    fun <T : Any> getOrCompute(
        key: AttributeKey<T>,
        compute: () -> T,
    ): T
}
