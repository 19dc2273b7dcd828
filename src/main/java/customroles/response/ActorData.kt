/*
 * Holds an actor's id and type, both decoded as null when absent.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class ActorData(
    val id: String? = null,
    val type: String? = null
) {
    companion object {
    }
}
