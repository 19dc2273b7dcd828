/*
 * Carries the sub-account id and parent account for a sub-account lookup.
 */
package account.model

data class GetSubAccountsRequest(
    val subAccountId: String,
    val parentAccount: String
)
