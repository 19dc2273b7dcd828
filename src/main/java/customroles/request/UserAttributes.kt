/*
 * Serializable user attributes whose nullable user field defaults to null when absent.
 */
package customroles.request

import kotlinx.serialization.Serializable

@Serializable
data class UserAttributes(
    val user: String? = null
)
