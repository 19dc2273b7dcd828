package customroles.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Moves a custom-role user's auth actor to another account: the PATCH body, plus the account
 * filters sent as query parameters.
 */
@Serializable
data class MoveUserToSubAccountRequest(
    val data: MoveAccountUserData,
    val included: List<IncludedItem> = emptyList(),
    @Transient
    val queryParamData: TenantAccountRequest? = null
)
