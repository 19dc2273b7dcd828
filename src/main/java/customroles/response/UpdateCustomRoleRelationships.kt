/*
 * Groups the five related records of an updated custom role, each required when decoding.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Explicit serial names map snake_case JSON keys such as auth_policy onto camelCase properties.
 */
@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.UpdateCustomRoleRelationships")
data class UpdateCustomRoleRelationships(
    val actor: ActorModel,
    @SerialName("auth_policy")
    val authPolicy: AuthPolicyModel,
    @SerialName("ncm_account")
    val ncmAccount: NcmAccountModel,
    @SerialName("ncm_authorization")
    val ncmAuthorization: NcmAuthorizationModel,
    val tenant: TenantModel
)
