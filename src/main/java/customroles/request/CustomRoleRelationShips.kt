package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the relationships.
 *
 * This serializable class represents the relationships between custom roles and other data types.
 *
 */
@Serializable
data class CustomRoleRelationShips(
    @SerialName("tenant") val tenant: TenantRelationShips,
    @SerialName("ncm_account") val ncmAccount: NCMRelationShips,
    @SerialName("auth_policy") val authPolicy: AuthPolicyRelationShips,
    @SerialName("actor") val actor: ActorRelationShips? = null,
    @SerialName("ncm_authorization") val ncmAuthorization: NCMAuthorizationRelationShips?
)
