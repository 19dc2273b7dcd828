package customroles.response

import kotlinx.serialization.Serializable

/**
 * One custom role (auth policy) of the auth_policies list.
 */
@Serializable
data class RoleData(
    val id: String,
    val type: String,
    val attributes: RoleAttributes,
    val relationships: Relationships
)
