/*
 * Serializable response carrying an optional list of ActorData, null when the field is missing.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.AuthActorScopes")
data class AuthActorScopes(
    val data: List<ActorData>? = null
)
