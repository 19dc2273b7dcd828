/*
 * Resolves a definition by building a fresh instance on every call, never caching one between
 * calls.
 */
package app.di2

import org.koin.core.definition.BeanDefinition

class Factory<T>(beanDefinition: BeanDefinition<T>): InstanceFactory<T> (beanDefinition) {
    // TODO : should we cache instance
    override fun resolve(context: InstanceContext): T {
        return createInstance(context)
    }
}
