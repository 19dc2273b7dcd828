/*
 * Serializable payload class with no properties; its class-level serial name sets only the
 * descriptor name, not any JSON key.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.AssignResponse")
class AssignResponse
