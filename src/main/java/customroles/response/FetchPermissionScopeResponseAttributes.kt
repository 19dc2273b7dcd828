/*
 * Carries one scope's operations, resource and service; all three fields are required.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class FetchPermissionScopeResponseAttributes(
    val op: List<String>,
    val resource: String,
    val service: String
)
