/*
 * Decodes role attributes with every field required, so a missing key or JSON null fails decoding.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoleAttributes(
    val description: String,
    @SerialName("last_modified_date")
    val lastModifiedDate: String,
    val name: String,
    val restrictions: List<String>,
    @SerialName("user_count")
    val userCount: Int
)
