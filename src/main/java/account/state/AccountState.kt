package account.state

import com.telretra.domain.model.subaccount.response.SubAccountsData

sealed class AccountState {
    object AccountLoading : AccountState()
    object AccountIdle : AccountState()
    object AccountRefreshing : AccountState()
    class AccountError(val message: String) : AccountState()
    object AccountSignedOut : AccountState()
    class AccountLoaded(val accountId: String, val accountCount: Int?, val accountName: String, val emailId: String, val keepRoles: Boolean) : AccountState()
    /**
     * data is List<*>, so consumers must check element types before using them.
     */
    class AccountList(val accountName: List<SubAccountsData>, val accounts: String) : AccountState()
    object AccountEmpty : AccountState()
}
