/*
 * Serializable custom role attributes where each field may be omitted; snake_case keys map to
 * lastModifiedDate and userCount, and missing restrictions decode to an empty list rather than
 * null.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.UpdateCustomRoleAttributes")
data class UpdateCustomRoleAttributes(
    val description: String? = null,
    @SerialName("last_modified_date")
    val lastModifiedDate: String? = null,
    val name: String? = null,
    val restrictions: List<String>? = emptyList(),
    @SerialName("user_count")
    val userCount: Int? = null
)
