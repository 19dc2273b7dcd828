package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Links of an included auth policy; each may be left out.
 */
@Serializable
data class MoveUserIncludedRelationships(
    @SerialName("ncm_role") val ncmRole: NCMRelationShips? = null,
    val tenant: TenantRelationShips? = null,
    val scopes: IncludedScopes? = null
)
