/*
 * Wraps optional ActorData; a missing data key decodes to null.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class AuthActorAuthPolicy(
    val data: ActorData? = null
)
