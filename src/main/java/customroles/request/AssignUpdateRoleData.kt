package customroles.request

import kotlinx.serialization.Serializable

/**
 * id defaults to null, so input without an id still decodes.
 */
@Serializable
data class AssignUpdateRoleData(
    val attributes: UserAttributes,
    val relationships: CustomRoleRelationships,
    val type: DataType,
    val id: String? = null
)
