package app.names

import app.naming.NameSource
import kotlin.reflect.KClass

private val nameCache = NameSource.createCache()

// Returns the cached name, resolving and caching it on a miss.
fun KClass<*>.lookupName(): String {
    // A null cached value also counts as a miss and triggers a fresh resolve.
    return nameCache[this] ?: computeName()
}

/**
 * Always resolves and overwrites the cached entry, even when one exists.
 */
fun KClass<*>.computeName(): String {
    val name = NameSource.resolveName(this)
    nameCache[this] = name
    return name
}
