/*
 * Groups an actor's optional relationships; the JSON key ncm_role maps to ncmRole, and any missing
 * key decodes to null.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActorRelationships(
    @SerialName("ncm_role")
    val ncmRole: AuthActorNcmRole? = null,
    val scopes: AuthActorScopes? = null,
    val tenant: AuthActorTenant? = null
) {
    companion object {
    }
}
