/*
 * Wraps a required data field of type Info, so decoding fails when the data key is missing.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class ActorModel(
    val data: Info
) {
    companion object {
    }
}
