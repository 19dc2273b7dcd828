package customroles.response

import kotlinx.serialization.Serializable

/**
 * The "ncm_account" link of an auth actor. A missing "data" gives null rather than a decoding error.
 */
@Serializable
data class AuthActorNcmAccount(
    val data: ActorData? = null
)
