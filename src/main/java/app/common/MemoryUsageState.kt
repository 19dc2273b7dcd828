/*
 * Sealed result for memory usage: a series of nullable Long rows, an error flag, or nothing.
 */
package app.common

sealed class MemoryUsageState {
    data class MemoryUsageData(val memoryData: ArrayList<Array<Long?>>) :
        MemoryUsageState()

    data class MemoryErrorState(val isEmptyList: Boolean) : MemoryUsageState()
    object MemoryEmpty : MemoryUsageState()
}
