/*
 * Keeps one lazily created instance per definition: resolve builds it under a lock on this factory
 * the first time, then returns the stored value afterwards.
 */
package app.di2

import org.koin.core.definition.BeanDefinition
import org.koin.mp.KoinPlatformTools

/**
 * Single instance holder factory
 *
 *
 */
class SingleInstanceFactory<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {

    private var holder: T? = null

    fun isCreated(context: InstanceContext?): Boolean = holder != null

    private val value: T
        get() = holder ?: error("Single instance created couldn't return value")

    override fun createInstance(context: InstanceContext): T {
        return if (holder == null) {
            super.createInstance(context)
        } else {
            value
        }
    }

    override fun resolve(context: InstanceContext): T {
        // The lock keeps concurrent first calls from running the definition twice, because the
        // null check and the assignment both happen inside it.
        KoinPlatformTools.synchronized(this) {
            if (!isCreated(context)) {
                holder = createInstance(context)
            }
        }
        return value
    }
}
