package account.state

sealed class AccountState {
    object AccountLoading : AccountState()
    object AccountIdle : AccountState()
    object AccountRefreshing : AccountState()
    class AccountError(val message: String) : AccountState()
    object AccountSignedOut : AccountState()
    class AccountLoaded(val accountId: String, val parentId: Int?, val accountName: String, val userAccountId: String, val enabled: Boolean) : AccountState()
    /**
     * data is List<*>, so consumers must check element types before using them.
     */
    class AccountList(val data: List<*>, val accountName: String) : AccountState()
    object AccountEmpty : AccountState()
}
