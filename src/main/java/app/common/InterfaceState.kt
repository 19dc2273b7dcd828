/*
 * Sealed result for interface data: a string map, an error flag, or nothing.
 */
package app.common

sealed class InterfaceState {
    data class InterfaceData(val data: HashMap<String?, String?>) :
        InterfaceState()

    data class InterfaceErrorState(val isEmptyList: Boolean) : InterfaceState()
    object InterfaceEmpty : InterfaceState()

}
