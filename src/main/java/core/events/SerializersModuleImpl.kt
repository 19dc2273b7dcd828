/*
 * Holds polymorphic serializers in maps keyed by base class and answers lookups from them.
 * Serialization looks up the value's runtime class under its base class, then falls back to that
 * base's default provider. Deserialization looks up the serialized class name, then falls back to
 * the default deserializer provider. dumpTo replays the subclass serializers and both kinds of
 * default provider into a collector.
 */
package core.events

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector

/**
 * Map-backed implementation of [SerializersModule].
 */
internal class SerializersModuleImpl(
    private val class2ContextualFactory: Map<KClass<*>, *>,
    val polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val polyBase2DefaultSerializerProvider: Map<KClass<*>, (value: Any) -> SerializationStrategy<*>?>,
    private val polyBase2NamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val polyBase2DefaultDeserializerProvider: Map<KClass<*>, (serializedClassName: String?) -> DeserializationStrategy<*>?>
) : SerializersModule() {
    @Suppress("UNCHECKED_CAST")
    override fun dumpTo(collector: SerializersModuleCollector) {
        // Each base and subclass pair is sent on its own, cast to Any so that the collector's
        // generic signature accepts it.
        polyBase2Serializers.forEach { (baseClass, value) ->
            value.forEach { (actualClass, actualSerializer) ->
                collector.polymorphic(baseClass as KClass<Any>, actualClass as KClass<Any>, actualSerializer as KSerializer<Any>)
            }
        }

        // Default serializer providers are passed on per base class.
        polyBase2DefaultSerializerProvider.forEach { (baseClass, provider) ->
            collector.polymorphicDefaultSerializer(baseClass as KClass<Any>, provider as (Any) -> SerializationStrategy<Any>?)
        }

        polyBase2DefaultDeserializerProvider.forEach { (baseClass, provider) ->
            collector.polymorphicDefaultDeserializer(baseClass as KClass<Any>, provider as (String?) -> DeserializationStrategy<Any>?)
        }
    }

    // Contextual serializers are not resolved by this module.
    override fun getContextual(
        kClass: KClass<*>,
        typeArgumentsSerializers: List<KSerializer<*>>
    ): KSerializer<*>? = null

    @Suppress("UNCHECKED_CAST")
    override fun <Base : Any> getPolymorphicSerializer(
        baseClass: KClass<Base>,
        value: Base
    ): SerializationStrategy<Base>? {
        // A value that is not an instance of baseClass gets no serializer, even if a default
        // provider exists.
        if (!baseClass.isInstance(value)) return null
        // The lookup matches only the exact runtime class, so a subclass of a registered class
        // finds no entry here.
        val serializer = polyBase2Serializers[baseClass]?.get(value::class) as? SerializationStrategy<Base>

        // For example, if base Shape has only Circle registered, a Square value misses the map and
        // goes to Shape's default provider, or gets null if none is set.
        return serializer
            ?: (polyBase2DefaultSerializerProvider[baseClass] as? ((Base) -> SerializationStrategy<Base>?))?.invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <Base : Any> getPolymorphicDeserializer(
        baseClass: KClass<Base>,
        serializedClassName: String?
    ): DeserializationStrategy<Base>? {
        (polyBase2NamedSerializers[baseClass]?.get(serializedClassName) as? KSerializer<out Base>)?.let { return it }
        // A name match wins; otherwise the default provider gets the name, which may be null, and
        // decides.
        return (polyBase2DefaultDeserializerProvider[baseClass] as? ((String?) -> DeserializationStrategy<Base>?))?.invoke(serializedClassName)
    }
}
