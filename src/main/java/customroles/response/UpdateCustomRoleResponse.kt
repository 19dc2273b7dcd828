/*
 * Wraps the updated custom role data under a required top-level data key.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.UpdateCustomRoleResponse")
data class UpdateCustomRoleResponse(val data: UpdatedCustomRoleData)
