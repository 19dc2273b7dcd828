/*
 * Pairs the required SubAccountUserData under data with an included list that defaults to null
 * when that key is absent.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.MoveUserToSubAccountResponse")
data class MoveUserToSubAccountResponse(
    @SerialName("data") val `data`: SubAccountUserData,
    @SerialName("included") val included: List<IncludedItem>? = null
)
