/*
 * Serializable set of related records where every member is nullable with a null default, so any
 * missing key decodes to null.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthActorRelationships(
    val actor: Actor? = null,
    @SerialName("ncm_account") val ncmAccount: AuthActorNcmAccount? = null,
    @SerialName("ncm_authorization") val ncmAuthorization: AuthActorNcmAuthorization? = null,
    @SerialName("auth_policy") val authPolicy: AuthActorAuthPolicy? = null,
    val tenant: AuthActorTenant? = null,
)
