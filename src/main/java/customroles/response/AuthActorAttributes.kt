/*
 * Holds an actor's attributes as decoded by kotlinx.serialization; every field is optional.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthActorAttributes(
    @SerialName("user_count")
    val userCount: Int? = null,
    val name: String? = null,
    val description: String? = null,
    @SerialName("last_modified_date")
    val lastModifiedDate: String? = null
)
