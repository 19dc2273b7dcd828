/*
 * Wraps the permission-scope entries; the data field is required and has no default.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class FetchPermissionScopeResponse(
    val data: List<FetchPermissionScopeResponseData>
)
