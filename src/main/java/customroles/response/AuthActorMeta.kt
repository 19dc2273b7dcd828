package customroles.response

import kotlinx.serialization.Serializable

/**
 * Paging of the auth_actors list; hasNext is absent on the last page.
 */
@Serializable
data class AuthActorMeta(
    val hasNext: String? = null
)
