/*
 * Serializable wrapper whose optional data field decodes to null when absent.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class AuthActorNcmRole(
    val data: ActorData? = null,
)
