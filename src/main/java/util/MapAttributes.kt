/*
 * Backs the Attributes storage calls with a map that a subclass supplies; getOrCompute is left for
 * the subclass.
 */
package util

@Suppress("UNCHECKED_CAST")
internal abstract class MapAttributes : Attributes {
    protected abstract val backingMap: MutableMap<AttributeKey<*>, Any>

    final override fun <T : Any> remove(key: AttributeKey<T>) {
        backingMap.remove(key)
    }

    final override fun <T : Any> put(
        key: AttributeKey<T>,
        value: T,
    ) {
        // Keys match by name, so an equal key replaces the prior value.
        backingMap[key] = value
    }

    final override fun <T : Any> contains(key: AttributeKey<T>): Boolean = backingMap.contains(key)

    /**
     * This cast is unchecked, so a wrong type fails only where the caller uses the value.
     */
    final override fun <T : Any> get(key: AttributeKey<T>): T? = backingMap[key] as T?

    final override fun <T : Any> allKeys(): List<AttributeKey<T>> = backingMap.keys.toList() as List<AttributeKey<T>>
}
