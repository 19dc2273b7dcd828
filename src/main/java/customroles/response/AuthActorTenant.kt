/*
 * Serializable response carrying a single optional ActorData, null when the field is missing.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.AuthActorTenant")
data class AuthActorTenant(
    val data: ActorData? = null
)
