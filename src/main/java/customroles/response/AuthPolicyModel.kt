/*
 * Decodes an auth policy wrapper whose content sits under a data key.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.AuthPolicyModel")
data class AuthPolicyModel(val data: Info)
