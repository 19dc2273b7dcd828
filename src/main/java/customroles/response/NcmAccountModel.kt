/*
 * Wraps a required Info payload; a missing data key fails decoding.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class NcmAccountModel(
    val data: Info
)
