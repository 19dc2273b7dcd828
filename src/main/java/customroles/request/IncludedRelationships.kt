/*
 * Groups an entry's role, tenant and scope relationships with its type, reading the role from the
 * ncm_role key.
 */
package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IncludedRelationships(
    @SerialName("ncm_role")
    val ncmRole: NCMRelationShips,
    val tenant: TenantRelationShips,
    val scopes: IncludedScopes,
    val type: DataTypes
)
