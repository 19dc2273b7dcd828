/*
 * Small Java-callable helpers that turn numbers and integer lists into display strings.
 */
package com.telretra.netcloud.manager.util

object StringUtils {
    @JvmStatic
    fun convertDoubleToString(inputValue: Double): String {
        return inputValue.toString() + ""
    }

    @JvmStatic
    fun convertLongToString(inputValue: Long): String {
        return inputValue.toString() + ""
    }

    @JvmStatic
    fun convertIntToString(inputValue: Int): String {
        return inputValue.toString() + ""
    }

    @JvmStatic
    fun convertArrtoString(inputValue: List<Int>?): String? {
        // An empty list gives "--", null gives null, and [1, 2, 3] gives "1:2:3".
        return if (inputValue?.isEmpty() == true) "--" else inputValue?.joinToString(":")
    }
}
