package util

/**
 * Puts all entries from another [Attributes2] instance into the current one, overwriting any existing keys.
 *
 * @param other the [Attributes2] to copy entries from
 */
fun Attributes2.putAll(other: Attributes2) {
    // Values from other overwrite existing ones; getRequired throws if other loses a key mid-loop.
    other.allKeys<Any>().forEach { key ->
        put2(key, other.getRequired(key))
    }
}
