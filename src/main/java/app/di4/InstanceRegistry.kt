/*
 * Keeps a map of instances, keyed by any object, for one Koin container.
 */
package app.di4

import core.Koin
import platform.PlatformTools

class InstanceRegistry(private val _koin: Koin) {
    private val instances: MutableMap<Any, Any> = PlatformTools.createMap()
}
