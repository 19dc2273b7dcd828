/*
 * Models a role's description, name, last-modified date and user count, mapping the snake_case
 * JSON keys onto camelCase properties.
 */
package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IncludedAttributes(
    val description: String,

    @SerialName("last_modified_date")
    val lastModifiedDate: String,
    val name: String,

    @SerialName("user_count")
    val userCount: Int
)
