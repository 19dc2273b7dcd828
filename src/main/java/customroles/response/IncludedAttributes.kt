/*
 * Serializable attribute set for an included resource, where category, group and ordinal are all
 * optional and decode to null when absent.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.IncludedAttributes")
data class IncludedAttributes(
    @SerialName("category")
    val category: String? = null,
    @SerialName("group")
    val group: String? = null,
    @SerialName("ordinal")
    val ordinal: Int? = null
)
