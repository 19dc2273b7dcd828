/*
 * Deserializes a fetched custom-roles payload; each section defaults to null when absent.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class FetchCustomRolesResponse(
    val data: List<RoleData>? = null,
    val included: List<IncludedItem>? = null,
    val meta: Meta? = null
)
