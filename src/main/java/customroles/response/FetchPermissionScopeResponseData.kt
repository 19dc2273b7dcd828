/*
 * Describes one permission-scope entry by its id and type, with its attributes nested inside.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class FetchPermissionScopeResponseData(
    val id: String,
    val type: String,
    val attributes: FetchPermissionScopeResponseAttributes
)
