/*
 * Tracks which qualifier names are known and which scopes exist by id for one Koin container.
 * Construction seeds both with a root scope. Each later call to loadModules adds every module's
 * registered keys to the qualifier set.
 */
package app.di4

import app.di3.Module
import core.Koin
import identity.Name
import identity.NameFactory
import platform.PlatformTools
import scope.Scope

class ScopeRegistry(private val _koin: Koin) {
    /**
     * Being a set, it drops duplicates, so loading a module twice, or a key equal to the root
     * qualifier, leaves it unchanged.
     */
    private val qualifiers = HashSet<Name>()
    private val scopes: MutableMap<Any, Any> = PlatformTools.createMap()
    val rootScope = Scope(rootQualifier, "_root_", true, _koin)

    /**
     * Runs after the property initializers above, so qualifiers, scopes and rootScope are all set
     * here.
     */
    init {
        // The root scope is always registered
        qualifiers.add(rootScope.qualifier)
        scopes[rootScope.id] = rootScope
    }

    private fun loadModule(module: Module) {
        qualifiers.addAll(module.registeredKeys)
    }

    fun loadModules(modules: Set<Module>) {
        modules.forEach { module ->
            loadModule(module)
        }
    }

    companion object {
        /**
         * Lives in the companion object so it already exists when rootScope is built during
         * construction.
         */
        val rootQualifier = NameFactory.create("_root_")
    }
}
