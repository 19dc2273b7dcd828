package app.common

sealed class MemoryUsageState {
    data class MemoryUsageData(val memoryData: ArrayList<Any>) :
        MemoryUsageState()

    data class ErrorState(val isEmptyList: Boolean) : MemoryUsageState()
    /**
     * Stateless singleton, so every empty result is the same instance.
     */
    object MemoryEmpty : MemoryUsageState()
}
