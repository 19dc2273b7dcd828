package core

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions shared by the app's areas; LifecycleApplication starts it together with
 * di.appModule, whose factories hold the area bindings.
 */
object CoreModules {
    fun getCoreModule(): Module = module {
    }
}
