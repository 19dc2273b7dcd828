/*
 * Holds an id and type pair; both keys may be absent, leaving null.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.DataItem")
data class DataItem(val id: String? = null, val type: String? = null)
