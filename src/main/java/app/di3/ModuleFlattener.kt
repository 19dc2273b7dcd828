package app.di3

import org.koin.core.error.DefinitionOverrideException
import app.di2.InstanceFactory

object ModuleFlattener {

    /**
     * Flattens modules and their included modules into one set,
     * each module coming before the modules it includes.
     * */
    fun flatten(
        modules: List<Module>,
        newModules: Set<Module> = emptySet()
    ): Set<Module> {
        var remainingModules = modules
        var flattenedModules = newModules
        // Depth-first, pre-order: for A including B and C, with D after A, the result is A, B, C,
        // D.
        while (remainingModules.isNotEmpty()) {
            val topModule = remainingModules.firstOrNull()
                ?: error("Flatten - No head element in list")
            remainingModules = remainingModules.subList(1, remainingModules.size)
            if (topModule.modules.isEmpty()) {
                // The result is an ordered set, so a module reached twice keeps its first
                // position.
                flattenedModules += topModule
            } else {
                // Included modules are handled before the remaining ones
                remainingModules = topModule.modules + remainingModules
                flattenedModules += topModule
            }
        }
        return flattenedModules
    }

    fun failOnDuplicate(
        factory: InstanceFactory<*>,
        mapping: String,
    ) {
        // This always throws, so callers never continue past a duplicate.
        throw DefinitionOverrideException(
            "Already existing definition for ${factory.beanDefinition} at $mapping"
        )
    }

}
