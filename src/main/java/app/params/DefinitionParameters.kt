/*
 * Ordered, growable bag of values looked up by type: values are appended and the first matching
 * one is returned.
 */
package app.params

import da.u_2
import ua.c_2

open class DefinitionParameters(private val _values: MutableList<Any> = ArrayList()){
    fun addValue(value: Any): DefinitionParameters {
        _values += value

        return this
    }

    /**
     * Scans in insertion order, so with two matches the earlier one wins; returns null if none.
     */
    open fun firstOfType(clazz: c_2<*>) : Any? {
        for(value in _values){
            if(clazz.isInstance(value))
                return value
        }

        return null
    }

    override fun toString(): String {
        return "DefinitionParameters" + u_2.P0(_values)
    }

    companion object {}
}
