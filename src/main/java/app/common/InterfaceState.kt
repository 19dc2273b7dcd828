package app.common

sealed class InterfaceState {
    /**
     * Data class equality compares the map by content, so equal maps give equal states.
     */
    data class InterfaceData(val data: HashMap<Any, Any>) :
        InterfaceState()

    data class ErrorState(val isEmptyList: Boolean) : InterfaceState()
    object InterfaceEmpty : InterfaceState()

}
