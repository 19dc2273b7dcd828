/*
 * Carries the same id and type pair as IncludedData, but both are optional and default to null.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class IncludedItem(
    val id: String? = null,
    val type: String? = null,
) {
    companion object {
    }
}
