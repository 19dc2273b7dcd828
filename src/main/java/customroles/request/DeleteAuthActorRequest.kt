package customroles.request

/**
 * The auth actor (a custom-role assignment) to delete, with the account filters the call sends.
 */
data class DeleteAuthActorRequest(
    val id: String,
    val parentAccount: String,
    val tenantId: String
)
