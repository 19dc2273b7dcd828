/*
 * Decodes a required data key into Info; without it, decoding throws.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class NcmAuthorizationModel(
    val data: Info
)
