/*
 * Attaches one exception to another as suppressed by calling Throwable.addSuppressed through
 * reflection rather than directly. The method lookup runs once, when the private holder object is
 * first used. If no matching method was found, addSuppressed does nothing.
 */
package exceptions

import java.lang.reflect.Method

@Suppress("NewApi")
abstract class SuppressionHelper {

    private object SuppressedMethods {
        private val methods: List<Method> = listOf(Throwable::class).flatMap { it.java.methods.asIterable() }

        @JvmField
        val addSuppressedMethod: Method? = methods.find { m -> m.name == "addSuppressed" && m.parameterTypes.first() == Throwable::class.java }

        @JvmField
        val getSuppressedMethod: Method? = methods.find { m -> m.name == "getSuppressed"  }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createFallback(): ra.c_2 = ra.b_2()
}
