/*
 * Wraps an AssignResponse under the JSON key data; an explicit null there decodes to null, but the
 * key itself is still required.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.AssignUpdateCustomRoleResponse")
data class AssignUpdateCustomRoleResponse(
    @SerialName("data") val `data`: AssignResponse?
)
