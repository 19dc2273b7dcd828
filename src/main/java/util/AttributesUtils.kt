package util

/**
 * Puts all entries from another [Attributes] instance into the current one, overwriting any existing keys.
 *
 * @param other the [Attributes] to copy entries from
 */
fun Attributes.putAll(other: Attributes) {
    // Values from other overwrite existing ones; getRequired throws if other loses a key mid-loop.
    other.allKeys<Any>().forEach { key ->
        put(key, other.getRequired(key))
    }
}
