/*
 * Top-level helpers that return serializer values typed b_2, one per built-in type. The functions
 * for primitives, strings and primitive arrays take no arguments and return a value referenced by
 * name. The generic functions for arrays, triples, lists, sets and maps build a value from the
 * element, key or value serializers passed in. Several of the generic functions return the
 * star-projected b_2<*>, so callers must cast to the concrete type.
 */
package serialization

import ib.b_2

import kotlin.jvm.internal.BooleanCompanionObject
import kotlin.jvm.internal.ByteCompanionObject
import kotlin.jvm.internal.CharCompanionObject
import kotlin.jvm.internal.DoubleCompanionObject
import kotlin.jvm.internal.FloatCompanionObject
import kotlin.jvm.internal.IntCompanionObject
import kotlin.jvm.internal.LongCompanionObject
import kotlin.jvm.internal.ShortCompanionObject
import kotlin.jvm.internal.StringCompanionObject

import app.serializers.a0_2
import app.serializers.a2_2
import app.serializers.b1_2
import app.serializers.b2_2
import app.serializers.f
import app.serializers.h_2
import app.serializers.i_2
import app.serializers.j0_2
import app.serializers.k0_2
import app.serializers.k_2
import app.serializers.l_2
import app.serializers.n1_2
import app.serializers.o0_2
import app.serializers.o_2
import app.serializers.p_2
import app.serializers.q0_2
import app.serializers.r1_2
import app.serializers.s1_2
import app.serializers.t0_2
import app.serializers.t1_2
import app.serializers.t_2
import app.serializers.u0_2
import app.serializers.u_2
import app.serializers.v0_2
import app.serializers.v1_2
import app.serializers.x1_2
import app.serializers.y1_2
import app.serializers.z0_2
import app.serializers.z1_2
import app.serializers.z_2

import ua.c_2

/**
 * IntCompanionObject is the JVM class behind Int.Companion, so callers write Int.intSerializer();
 * the other companion-object extensions work the same way.
 */
public fun IntCompanionObject.intSerializer(): b_2<Int> {
    return k0_2
}

public fun LongCompanionObject.longSerializer(): b_2<Long> {
    return u0_2
}

public fun ShortCompanionObject.shortSerializer(): b_2<Short> {
    return s1_2
}

public fun StringCompanionObject.stringSerializer(): b_2<String> {
    return t1_2
}

/**
 * Needs both the element class and its serializer. The result is typed b_2<*>, so the array's
 * element type is lost at compile time.
 */
public fun <T : Any> arraySerializer(
    kClass: c_2<T>,
    elementSerializer: b_2<T>
): b_2<*> = n1_2(kClass, elementSerializer)

public fun booleanArraySerializer(): b_2<BooleanArray> = h_2

public fun charArraySerializer(): b_2<CharArray> = o_2

public fun doubleArraySerializer(): b_2<DoubleArray> = t_2

public fun floatArraySerializer(): b_2<FloatArray> = z_2

public fun byteArraySerializer(): b_2<ByteArray> = k_2

public fun shortArraySerializer(): b_2<ShortArray> = r1_2

public fun intArraySerializer(): b_2<IntArray> = j0_2

public fun longArraySerializer(): b_2<LongArray> = t0_2

/**
 * The three serializers apply to first, second and third, in that order.
 */
public fun <A, B, C> tripleSerializer(
    aSerializer: b_2<A>,
    bSerializer: b_2<B>,
    cSerializer: b_2<C>
): b_2<Triple<A, B, C>> = v1_2(aSerializer, bSerializer, cSerializer)

// Wraps the serializer only when its descriptor is not already nullable
@Suppress("UNCHECKED_CAST")
public fun <T : Any> b_2<T>.nullableSerializer(): b_2<T?> {
    // The cast is unchecked and changes only the static type; the same object is returned.
    return if (!descriptor.b()) z0_2(this) else this as b_2<T?>
}

public fun <T> listSerializer(elementSerializer: b_2<T>): b_2<List<T>> =
    f(elementSerializer)

/**
 * This function and the hash and linked-hash variants below have the same shape, but each builds a
 * different value, so choose by the map class expected.
 */
public fun <K, V> mapSerializer(keySerializer: b_2<K>, valueSerializer: b_2<V>): b_2<*> =
    v0_2(keySerializer, valueSerializer)

public fun <K, V> hashMapSerializer(keySerializer: b_2<K>, valueSerializer: b_2<V>): b_2<*> =
    o0_2(keySerializer, valueSerializer)

public fun <K, V> linkedHashMapSerializer(keySerializer: b_2<K>, valueSerializer: b_2<V>): b_2<*> =
    b1_2(keySerializer, valueSerializer)

public fun <T> setSerializer(elementSerializer: b_2<T>): b_2<Set<T>> =
    q0_2(elementSerializer)

public fun ca.z_2.a_2.serializer(): b_2<*> = x1_2
public fun ca.a0_2.a_2.serializer(): b_2<*> = y1_2
public fun ca.b0_2.a_2.serializer(): b_2<*> = z1_2
public fun ca.e0_2.a_2.serializer(): b_2<*> = a2_2

public fun ca.g0_2.uintArraySerializer(): b_2<*> = b2_2

/**
 * The suppression silences only the unused-declaration warning for these five extensions and does
 * not change their behaviour.
 */
@Suppress("unused")
public fun BooleanCompanionObject.booleanSerializer(): b_2<Boolean> = i_2

@Suppress("unused")
public fun ByteCompanionObject.byteSerializer(): b_2<Byte> = l_2

@Suppress("unused")
public fun CharCompanionObject.charSerializer(): b_2<Char> = p_2

@Suppress("unused")
public fun DoubleCompanionObject.doubleSerializer(): b_2<Double> = u_2

@Suppress("unused")
public fun FloatCompanionObject.floatSerializer(): b_2<Float> = a0_2
