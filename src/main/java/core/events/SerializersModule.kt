package core.events

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector

/**
 * A module containing the serializers for a particular scope.
 */
sealed class SerializersModule {
    /**
     * Passes the registered serializers and default providers to [collector].
     */
    abstract fun dumpTo(collector: SerializersModuleCollector)

    /**
     * Returns null if there is no contextual serializers found in module for given [kClass] .
     */
    abstract fun getContextual(kClass: KClass<*>, typeArgumentsSerializers: List<KSerializer<*>> = emptyList()): KSerializer<*>?

    /**
     * Returns null when no such serializer is registered.
     */
    abstract fun <Base : Any> getPolymorphicSerializer(baseClass: KClass<Base>, value: Base): SerializationStrategy<Base>?

    /**
     * Returns null when no such deserializer is registered.
     */
    abstract fun <Base : Any> getPolymorphicDeserializer(baseClass: KClass<Base>, serializedClassName: String?): DeserializationStrategy<out Base>?
}
