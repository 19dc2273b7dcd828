/*
 * Turns published Actor events into requests that move an account or user under another parent
 * account, and reports the outcome through four state flows. Profile events fill the private
 * fields that admin, system and client events later read, so those events do little until a
 * profile event has arrived. Admin events load sub-accounts and set the exists flag; system events
 * choose between moving a user and moving a sub-account; user events hand off to the injected
 * MoveUserService. Each network path sets the main state to AccountSignedOut before launching on
 * the IO dispatcher. It then replaces that state with AccountEmpty on success or AccountError on
 * failure.
 */
package ui.moveuser

import androidx.lifecycle.viewModelScope
import account.model.GetSubAccountsRequest
import account.state.AccountState
import app.access.SubAccountUser
import app.actor.Actor
import app.error.Result
import app.remote.AccountRemoteRepository
import app.role.MoveUserService
import com.telretra.domain.model.moveSubAccounts.request.MoveSubAccountRequest
import com.telretra.domain.model.moveSubAccounts.response.MoveSubAccountResponse
import com.telretra.domain.model.moveUser.request.MoveUserRequest
import com.telretra.domain.model.moveUser.response.MoveUserResponse
import com.telretra.domain.model.subaccount.response.SubAccountsResponse
import com.telretra.netcloud.manager.common.base.BaseEventViewModel
import com.telretra.netcloud.manager.util.PreferenceUtil
import customroles.request.MoveUserToSubAccountRequest
import callbacks2.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import move.MoveApi
import subaccount.SubAccountService

class MoveUserViewModel : BaseEventViewModel(), KoinComponent {

    /**
     * The fields from here through keepRoles are written only by profile events and read by every
     * later request path.
     */
    private var accountId: String? = null
    private var subAccountCount: Int? = null

    private var targetId: String? = null
    private var parentName: String? = null
    private var keepRoles: Boolean = false

    /**
     * Its starting value is also the value each network path sets just before it launches.
     */
    private val _moveUserUiState = MutableStateFlow<AccountState>(AccountState.AccountSignedOut)
    val uiState: StateFlow<AccountState> = _moveUserUiState

    private val _existsUiState = MutableStateFlow(false)
    val existsUiState: StateFlow<Boolean> = _existsUiState

    private val _moveAllowedUiState = MutableStateFlow(false)
    val moveAllowedUiState: StateFlow<Boolean> = _moveAllowedUiState

    /**
     * Only anonymous events (AccountLoading) and client events (AccountLoaded) change this flow.
     */
    private val _resultUiState = MutableStateFlow<AccountState>(AccountState.AccountRefreshing)
    val resultUiState: StateFlow<AccountState> = _resultUiState

    private val service: MoveUserService by inject()

    /**
     * Any event that is not an Actor fails the cast with a ClassCastException.
     */
    override fun handleEvent(event: Any) {
        onEvent(event as Actor)
    }

    protected fun onEvent(publishedEvent: Actor) {
        when (publishedEvent) {

            is Actor.AdminActor -> {
                fetchSubAccounts()
            }

            is Actor.ProfileActor -> {
                // Fields are overwritten only when the event carries a non-null value, so earlier
                // values survive partial events; the two flags are always overwritten.
                publishedEvent.name?.let { accountId = it }
                publishedEvent.count?.let { subAccountCount = it.toInt() }
                publishedEvent.description?.let { targetId = it }
                publishedEvent.email?.let { parentName = it }
                _moveAllowedUiState.value = publishedEvent.isActive
                keepRoles = publishedEvent.isEnabled
            }

            is Actor.ClientActor -> {
                updateMoveUserState(publishedEvent)
            }

            is Actor.SystemActor -> {
                // For example, a count of 3 calls moveUser, while a null or 0 count calls
                // moveSubAccount.
                if ((subAccountCount ?: 0) > 0) moveUser() else moveSubAccount()
            }

            is Actor.AnonymousActor -> {
                _resultUiState.value = AccountState.AccountLoading
            }


            is Actor.GuestActor -> {
                _moveUserUiState.value = AccountState.AccountIdle
            }

            is Actor.UserActor -> {
                moveAccount(publishedEvent.account)
            }

        }
    }

    private fun fetchSubAccounts() {
        // With no accountId yet, nothing is fetched and no state changes.
        accountId?.let { accId ->

            val parentAccountId = PreferenceUtil.getIns().getStoredString("Account id", "")

            _moveUserUiState.value = AccountState.AccountSignedOut

            viewModelScope.launch(Dispatchers.IO) {

                val getSubAccountsRequest =
                    GetSubAccountsRequest(accId, parentAccountId)

                val moveUserResult =
                    SubAccountService(AccountRemoteRepository()).getSubAccounts(getSubAccountsRequest)

                when (moveUserResult) {
                    is Result.Success<*> -> {
                        val moveuserResponse = moveUserResult.data as SubAccountsResponse?
                        val subAccounts = moveuserResponse?.data

                        // Success needs both the response flag and at least one sub-account;
                        // anything else goes to the else branch.
                        if (moveuserResponse?.success == true && !subAccounts.isNullOrEmpty()) {

                            // If parentName is null, neither the flag nor the list is published,
                            // and the main state stays AccountSignedOut.
                            accountId?.let { accountId ->
                                parentName?.let { parentName ->
                                    // True when the target differs from the current account
                                    val isExists = accountId.trim() != targetId?.trim()
                                    // With sub-accounts present, only the id comparison counts;
                                    // otherwise the target must also be missing from the returned
                                    // list. So a targetId matching a listed id gives false even
                                    // when it differs from accountId.
                                    if ((subAccountCount ?: 0) > 0) {
                                        _existsUiState.value = isExists
                                    } else {
                                        _existsUiState.value = subAccounts.find { it.id == targetId } == null && isExists
                                    }
                                    _moveUserUiState.value = AccountState.AccountList(subAccounts, parentName)
                                }
                            }
                        } else {
                            // An empty or unsuccessful response still updates the exists flag but
                            // reports AccountRefreshing instead of a list.
                            accountId?.let { accountId ->
                                val isExists = accountId.trim() != targetId?.trim()
                                _existsUiState.value = isExists
                                _moveUserUiState.value = AccountState.AccountRefreshing
                            }

                        }
                    }

                    is Result.Error -> {
                        // The error message is passed through unchanged, with no generic fallback.
                        _moveUserUiState.value =
                            AccountState.AccountError(moveUserResult.errorWrapper.errorMessage)
                    }
                }
            }
        }
    }

    private fun moveSubAccount() {
        // If either id is missing, the method returns before touching any state.
        val accId = accountId ?: return
        val targetId = targetId ?: return
        val parentAccountId = PreferenceUtil.getIns().getStoredString("Account id", "")

        _moveUserUiState.value = AccountState.AccountSignedOut

        viewModelScope.launch(Dispatchers.IO) {

            // Text that does not parse as an integer gives null, which goes into the request as
            // is.
            val accountId = targetId.toIntOrNull()
            // For example, accId "42" gives "/api/v1/accounts/42/".
            val accountModel = String.format("/api/v1/accounts/%s/", accId)

            val movesSubAccountRequest =
                MoveSubAccountRequest(accountId, accountModel, parentAccountId)

            val moveSubAccountResult =
                MoveApi(AccountRemoteRepository()).moveSubAccount(movesSubAccountRequest)

            when (moveSubAccountResult) {
                is Result.Success<*> -> {
                    val moveUserResponse = moveSubAccountResult.data as MoveSubAccountResponse?

                    if (moveUserResponse?.success == true && moveSubAccountResult.data != null) {
                        _moveUserUiState.value = AccountState.AccountEmpty
                    } else {
                        _moveUserUiState.value =
                            AccountState.AccountError("Something went wrong,please try again later")
                    }
                }
                is Result.Error -> {

                    val errMsg = moveSubAccountResult.errorWrapper.errorMessage
                    // Any message containing "already exists" is reduced to just that phrase.
                    // Other non-empty messages pass through, and an empty one becomes the generic
                    // text.
                    if (errMsg.isNotEmpty()) {
                        _moveUserUiState.value = AccountState.AccountError(
                            if (errMsg.contains("already exists")) "already exists" else errMsg
                        )
                    } else {
                        _moveUserUiState.value =
                            AccountState.AccountError("Something went wrong,please try again later")
                    }
                }
            }
        }
    }

    private fun moveUser() {
        val accId = accountId ?: return
        // The number sent as the first request argument is subAccountCount, not the targetId
        // field. A count of 3 sends 3.
        val targetId = subAccountCount ?: return
        val parentAccountId = PreferenceUtil.getIns().getStoredString("Account id", "")

        _moveUserUiState.value = AccountState.AccountSignedOut

        viewModelScope.launch(Dispatchers.IO) {

            val accountId = targetId
            val accountModel = String.format("/api/v1/accounts/%s/", accId)

            val movesSubAccountRequest =
                MoveUserRequest(accountId, accountModel, parentAccountId, keepRoles)

            val moveSubAccountResult =
                MoveApi(AccountRemoteRepository()).moveUser(movesSubAccountRequest)

            when (moveSubAccountResult) {
                is Result.Success<*> -> {
                    val moveUserResponse = moveSubAccountResult.data as MoveUserResponse?

                    if (moveUserResponse?.success == true && moveSubAccountResult.data != null) {
                        _moveUserUiState.value = AccountState.AccountEmpty
                    } else {
                        _moveUserUiState.value =
                            AccountState.AccountError("Something went wrong,please try again later")
                    }
                }
                is Result.Error -> {
                    val errMsg = moveSubAccountResult.errorWrapper.errorMessage
                    // Unlike moveSubAccount, messages containing "already exists" are not
                    // shortened here.
                    if (errMsg.isNotEmpty()) {
                        _moveUserUiState.value = AccountState.AccountError(errMsg)
                    } else {
                        _moveUserUiState.value =
                            AccountState.AccountError("Something went wrong,please try again later")
                    }
                }
            }
        }
    }

    private fun moveAccount(request: MoveUserToSubAccountRequest?) {

        // A null request is ignored and leaves the state unchanged.
        request?.let {

            _moveUserUiState.value = AccountState.AccountSignedOut

            viewModelScope.launch(Dispatchers.IO) {
                // The service gets viewModelScope and a callback, and only that callback writes
                // the final state.
                service.execute(request, viewModelScope , object : ResponseCallback {
                    override fun onSuccess(response: SubAccountUser) {
                        _moveUserUiState.value = AccountState.AccountEmpty
                    }

                    override fun onFailure(message: String, responseCode: Int) {
                        _moveUserUiState.value = AccountState.AccountError(message)
                    }
                })
            }

        }
    }

    private fun updateMoveUserState(publishedEvent: Actor.ClientActor) {

        // All four values must be present; otherwise resultUiState keeps its previous value.
        if (subAccountCount != null &&
            publishedEvent.clientId != null &&
            publishedEvent.clientSecret != null &&
            targetId != null
        ) {
            // clientId becomes accountId, clientSecret becomes accountName, and targetId becomes
            // emailId.
            _resultUiState.value = AccountState.AccountLoaded(
                accountId = publishedEvent.clientId,
                accountCount = subAccountCount ?: 0,
                accountName = publishedEvent.clientSecret,
                emailId = targetId ?: "",
                keepRoles = keepRoles
            )
        }

    }

}
