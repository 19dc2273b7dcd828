/*
 * Requires both id and type, so decoding fails if either key is missing.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class IncludedData(
    val id: String,
    val type: String
) {

    companion object {
    }
}
