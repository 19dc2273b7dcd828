/*
 * Serializable role payload of attributes, relationships and type; id may be omitted, defaulting
 * to null.
 */
package customroles.request

import kotlinx.serialization.Serializable

@Serializable
data class AssignUpdateRoleData(
    val attributes: UserAttributes,
    val relationships: CustomRoleRelationShips,
    val type: DataTypes,
    val id: String? = null
)
