/*
 * A sealed set of states an account screen can be in, from loading and refreshing through loaded,
 * listed and empty to error and signed out.
 */
package account.state

import com.telretra.domain.model.subaccount.response.SubAccountsData

sealed class AccountState {
    object AccountLoading : AccountState()
    object AccountIdle : AccountState()
    object AccountRefreshing : AccountState()
    class AccountError(val message: String) : AccountState()
    object AccountSignedOut : AccountState()
    /**
     * accountCount is nullable, so consumers must handle a missing count; keepRoles travels as a
     * flag alongside the identity fields.
     */
    class AccountLoaded(val accountId: String, val accountCount: Int?, val accountName: String, val emailId: String, val keepRoles: Boolean) : AccountState()
    /**
     * The sub-accounts listed under the account named accountName.
     */
    class AccountList(val subAccounts: List<SubAccountsData>, val accountName: String) : AccountState()
    object AccountEmpty : AccountState()
}
