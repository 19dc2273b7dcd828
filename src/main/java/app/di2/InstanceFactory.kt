/*
 * Turns a Koin bean definition into instances: subclasses decide in resolve when to build, and
 * createInstance runs the definition's lambda with the context's scope and parameters. Any
 * creation failure is logged with its stack trace and rethrown wrapped in
 * InstanceCreationException.
 */
package app.di2

import org.koin.core.definition.BeanDefinition
import org.koin.core.error.InstanceCreationException
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.parameter.emptyParametersHolder
import org.koin.mp.KoinPlatformTools

/**
 * Koin instance factory
 *
 *
 */
abstract class InstanceFactory<T>(val beanDefinition: BeanDefinition<T>) {

    /**
     * Resolve instance from factory with instance context
     * @param context : instance context
     */
    abstract fun resolve(context: InstanceContext): T

    @OptIn(KoinInternalApi::class)
    open fun createInstance(context: InstanceContext): T {
        val koin = context.koin
        if (koin.logger.isAt(Level.DEBUG))
            koin.logger.debug("| create instance for $beanDefinition")
        try {
            // A null parameters holder is replaced by an empty one, so the definition lambda
            // always receives a holder.
            val params = context.parameters ?: emptyParametersHolder()
            return beanDefinition.definition.invoke(context.scope, params)
        } catch (e: Exception) {
            val error = KoinPlatformTools.getStackTrace(e)
            koin.logger.error("Instance creation error : could not create instance for $beanDefinition: $error")
            throw InstanceCreationException("Could not create instance for $beanDefinition", e)
        }
    }

    companion object
}
