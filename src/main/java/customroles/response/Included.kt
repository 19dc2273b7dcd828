/*
 * Serializable record of an included resource, where id and type must be present when decoding and
 * attributes defaults to null if missing.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.Included")
data class Included(
        @SerialName("attributes")
        val attributes: IncludedAttributes? = null,
        @SerialName("id")
        val id: String,
        @SerialName("type")
        val type: String
)
