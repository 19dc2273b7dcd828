/*
 * Stores instance factories by an index key built from each definition's primary type, qualifier
 * and scope qualifier. A second factory under an existing key is rejected unless override is
 * allowed. Single-instance factories are kept apart in their own set, and included modules are
 * listed so ModuleFlattener can walk them. Equality and hashing rest only on a generated
 * identifier, so two modules with identical contents stay distinct.
 */
package app.di3

import org.koin.core.definition.indexKey
import app.di2.InstanceFactory
import app.di2.SingleInstanceFactory
import org.koin.mp.KoinPlatformTools
import org.koin.mp.generateId

class Module(val eager: Boolean) {

    private val identifier = KoinPlatformTools.generateId()

    val instanceFactories = HashSet<SingleInstanceFactory<*>>()

    val definitions = HashMap<String, InstanceFactory<*>>()

    val registeredKeys = HashSet<String>()

    val modules = arrayListOf<Module>()

    fun addFactory(instanceFactory: InstanceFactory<*>) {
        val bean = instanceFactory.beanDefinition
        // The same type under different qualifiers or scopes gets a different key and so a
        // separate entry.
        val indexKey = indexKey(
            bean.primaryType, bean.qualifier, bean.scopeQualifier
        )
        register(
            mapping = indexKey,
            factory = instanceFactory
        )
    }

    fun addInstanceFactory(instanceFactory: SingleInstanceFactory<*>) {
        instanceFactories.add(instanceFactory)
    }

    fun register(
        mapping: String,
        factory: InstanceFactory<*>,
        allowOverride: Boolean = false
    ) {
        if (!allowOverride && definitions.containsKey(mapping)) {
            // failOnDuplicate always throws, so the existing factory is kept and nothing new is
            // stored.
            ModuleFlattener.failOnDuplicate(factory, mapping)
        } else { definitions[mapping] = factory }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclasses never equal a Module, even with a matching identifier.
        if (this::class != other?.let { it::class }) return false
        other as Module
        if (identifier != other.identifier) return false
        return true
    }

    override fun hashCode(): Int = identifier.hashCode()

}
