package app.account

/**
 * Request model for fetching NCM users.
 *
 * @property accountId The unique identifier of the account.
 * @property parentAccount The parent account information.
 */
data class AccountRequest(
    val accountId: String,
    val parentAccount: String
){
    /**
     * Prints under the name GetNcmUsersRequest, not AccountRequest, so logs show that name.
     */
    override fun toString(): String {
        return "GetNcmUsersRequest(accountId=$accountId, parentAccount=$parentAccount)"
    }
}
