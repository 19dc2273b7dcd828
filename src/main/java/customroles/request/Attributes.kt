/*
 * Serializable wrapper holding one nullable user value, with no default declared.
 */
package customroles.request

import kotlinx.serialization.Serializable

@Serializable
data class Attributes(
    val user: String?
)
