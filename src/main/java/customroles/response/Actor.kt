/*
 * Serializable wrapper whose optional data field defaults to null when the input omits it.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.Actor")
data class Actor(
        @SerialName("data")
        val data: ActorData? = null
)
