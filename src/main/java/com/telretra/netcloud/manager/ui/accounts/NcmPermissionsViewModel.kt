package com.telretra.netcloud.manager.ui.accounts

import accountstate.AccountState
import account.model.GetSubAccountsRequest
import androidx.lifecycle.viewModelScope
import app.accountstate.AccountUiState
import app.access.AuthActors
import app.access.formatAuthActorLabel
import app.account.AccountRequest
import app.error.Result
import app.di.AppConstants.BASIC_USER_KEY
import app.remote.AccountRemoteRepository
import app.role.FetchAuthActorsUseCase
import com.telretra.domain.model.ncmUsers.response.PellaLioListData
import com.telretra.domain.model.subaccount.request.SubAccountRequest
import com.telretra.netcloud.manager.common.base.BaseEventViewModel
import com.telretra.netcloud.manager.model.FeatureBindingConfig
import com.telretra.netcloud.manager.model.UserDetailsModel
import com.telretra.netcloud.manager.util.NcmUtils
import com.telretra.netcloud.manager.util.PreferenceUtil
import customroles.request.FetchAuthActorRequest
import callbacks2.ListCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import subaccount.SubAccountService
import accountusers.AccountUsersService
import http.HttpMethod

/**
 * Turns AccountState events from the UI into AccountUiState posts. Sub-account create, update and
 * delete requests and the user and sub-account list loads run on IO coroutines. The outcome of
 * each list load is kept in per-tab flags and error strings so a later Code event can replay it
 * instead of fetching again.
 */
class NcmPermissionsViewModel : BaseEventViewModel(), KoinComponent {

    /**
     * Koin resolves the use case the first time getRepository is called. That only happens in
     * fetchRolesForUsers, when the custom roles feature is on.
     */
    private val repositoryLazy: Lazy<FetchAuthActorsUseCase> = inject<FetchAuthActorsUseCase>()
    private fun getRepository(): FetchAuthActorsUseCase = repositoryLazy.value

    /**
     * Only an IdSelected event sets this. While it is null, loadUsers, loadSubAccounts,
     * emitAccountDetails and the Cancelled branch post nothing, and update and delete requests go
     * out with a null id.
     */
    private var accountId: String? = null
    /**
     * Set by NameSaved events and by a successful PUT. It is read for the user details path,
     * FlagChanged, Dismissed and delete requests.
     */
    private var accountName: String? = null
    /**
     * Properties initialise in declaration order and accountName is still null here, so this
     * starts as null. Only sendUpdateRequest assigns it.
     */
    private var pendingName: String? = accountName
    /**
     * These four fields hold the last load outcome per tab for handleLoadState. A loaded flag set
     * to true means the list was posted. The exact text "No data available" in an error field
     * marks an empty or unsuccessful response, as opposed to a real error message.
     */
    private var subAccountsLoaded = false
    private var usersLoaded = false
    private var subAccountsError: String? = null
    private var usersError: String? = null

    /**
     * Every event is cast to AccountState, so any other event type throws ClassCastException here.
     */
    override fun handleEvent(event: Any) {
        handlePublishedEvent(publishedEvent = event as AccountState)
    }
    
    protected fun handlePublishedEvent(publishedEvent: AccountState) {
        when (publishedEvent) {
            is AccountState.OptionSelected -> {
                // Clicking an item builds a read-only details model. Missing name and email parts
                // become empty strings rather than null.
                if (publishedEvent.option == NcmUsersAdapter.UserAction.ON_ITEM_CLICK) {
                    val pellaLio: PellaLioListData? =
                        publishedEvent.pellaLio
                     val email = pellaLio?.user?.email ?: ""
                     val firstName = pellaLio?.user?.firstName ?: ""
                     val lastName = pellaLio?.user?.lastName ?: ""
                     // With custom roles on and the user not editable, the label comes from auth
                     // actors. This path requires a non-null pellaLio, which is asserted.
                     val actor = if (FeatureBindingConfig.hasCustomRolesFeature() && !pellaLio!!.editable) {
                         pellaLio.authActors?.formatAuthActorLabel()
                     } else {
                         NcmUtils.getRoleFullName(pellaLio?.role?.id)
                     }
                     // This is the name from the last NameSaved event, not the user's own account
                     // field.
                     val accountPath = accountName ?: ""
                    val userModel = UserDetailsModel(email, firstName, lastName, actor, accountPath)
                    
                    postState(AccountUiState.UserDetailsLoaded(userModel))
                } else {
                    // The clicked row is compared with the signed-in user's stored id. For the
                    // user's own row, MOVE posts Dismissed and any other action posts Cancelled.
                    // For other users, MOVE posts UserUpdated and anything else posts UserLoaded.
                    val userId = PreferenceUtil.getIns().getStoredString("User id", "")
                    if (publishedEvent.pellaLio.user?.id == userId) {
                        if (publishedEvent.option == NcmUsersAdapter.UserAction.MOVE) {
                            postState(AccountUiState.Dismissed)
                        } else {
                            postState(AccountUiState.Cancelled)
                        }
                    } else if (publishedEvent.option == NcmUsersAdapter.UserAction.MOVE) {
                        val pellaLio: PellaLioListData? =
                            publishedEvent.pellaLio

                        postState(AccountUiState.UserUpdated(user = pellaLio))
                    } else {
                        val pellaLio: PellaLioListData? =
                            publishedEvent.pellaLio

                        postState(AccountUiState.UserLoaded(user = pellaLio))
                    }
                }
            }
            is AccountState.Empty -> emitAccountDetails()
            is AccountState.NameSaved -> accountName = publishedEvent.name
            is AccountState.UserLoaded -> {
                val userInfo: PellaLioListData? =
                    publishedEvent.userInfo
                val accountString: String? = userInfo?.account
                val userInfoProfileId: String? = userInfo?.user?.profile?.id
                // If the user, their account path or their profile id is missing, nothing is
                // posted.
                if (userInfo != null && accountString != null && userInfoProfileId != null) {
                    // The path is split on slashes, and index 4 is used as the account id further
                    // down. For example, "/api/v1/accounts/123/" splits into "", "api", "v1",
                    // "accounts", "123" and "", so index 4 is "123". Paths with fewer than five
                    // segments throw.
                    val accountArray = accountString.split("/")

                    val accountIdStr = PreferenceUtil.getIns().getStoredString(
                        "Account id",
                        ""
                    )
                    val accountNameStr = PreferenceUtil.getIns().getStoredString(
                        "Account name",
                        ""
                    )
                    val accountPath = userInfo?.account
                    val profilePath = userInfo?.user?.profile?.account
                    
                    //Check for current state;
                    val currentAccountPresent = accountPath == profilePath
                    val isTransparent = !currentAccountPresent
                    val finalId = if (isTransparent) userInfo?.id else userInfoProfileId
                    if (finalId != null) {
                        // The chosen id must be numeric; a value like "abc" throws
                        // NumberFormatException.
                        val accId: Int = finalId.toInt()
                        val currentAccountId = accountArray[4]
                        val authActor = publishedEvent.userInfo.authActors
                        var customRoleData: AccountUiState.CustomRoleUserInfo? = null
                        // Custom role details are built only for non-editable users that already
                        // carry an auth actor. fetchRolesForUsers attaches those actors when the
                        // list is loaded. Every missing field falls back to an empty string, or to
                        // 0 for userCount.
                        if (!userInfo.editable && authActor != null) {
                            customRoleData = AccountUiState.CustomRoleUserInfo(
                                userName = userInfo?.user?.username ?: "",
                                pellaLioId = userInfo?.id ?: "",
                                id = authActor.id ?: "",
                                type = authActor.relationships?.authPolicy?.data?.id ?: "",
                                description = authActor.included?.attributes?.description ?: "",
                                lastModifiedDate = authActor.included?.attributes?.lastModifiedDate ?: "",
                                name = authActor.included?.attributes?.name ?: "",
                                userCount = authActor.included?.attributes?.userCount ?: 0,
                                ncmRoleId = authActor.included?.relationships?.ncmRole?.data?.id ?: "",
                                authPolicyId = authActor.relationships?.authPolicy?.data?.id ?: ""
                            )
                        }
                        
                        val uiModel = AccountUiState.AccountItem(
                            id = accId,
                            accountName = currentAccountId,
                            accountId = accountIdStr!!,
                            accountFullName = accountNameStr!!,
                            isTransparent = isTransparent,
                            customRoleUserInfo = customRoleData
                        )
                        postState(uiModel)
                    }
                }
            }
            is AccountState.NameChanged -> sendUpdateRequest(name = publishedEvent.name)
            is AccountState.NameSelected -> sendCreateRequest(
                name = publishedEvent.name
            )

            is AccountState.AccountSelected -> {
                val id = publishedEvent.accountId
                val name = publishedEvent.accountName
                // The selected id and name are posted together with the currently held accountId,
                // which may be null.
                postState(AccountUiState.AccountLabel(id,name,accountId))
            }

            is AccountState.IdSelected -> accountId =
                publishedEvent.id

            is AccountState.FlagChanged -> accountName?.let {
                postState(
                    AccountUiState.NamedFlag(
                        flag = publishedEvent.enabled,
                        name = it
                    )
                )
            }

            is AccountState.Cancelled -> accountId?.let { postState(AccountUiState.AccountSelected(id = it)) }

            is AccountState.Dismissed -> accountName?.let { postState(AccountUiState.NameEntered(name = it)) }

            is AccountState.Loading -> sendDeleteRequest()

            is AccountState.Success -> loadUsers()

            is AccountState.Failure -> loadSubAccounts()

            is AccountState.Code -> handleLoadState(code = publishedEvent.value)

            is AccountState.CountChanged -> {
                // Index 0 is the users tab and any other index is the sub-accounts tab. The shown
                // tab reloads, and the other tab's flag and error are cleared. As a result, the
                // next Code event for that other tab reaches the load branch of handleLoadState
                // instead of replaying stale state.
                if (publishedEvent.index == 0) {
                    loadUsers()
                    subAccountsLoaded = false
                    subAccountsError = null
                } else {
                    loadSubAccounts()
                    usersLoaded = false
                    usersError = null
                }
            }

            else -> {}
        }
    }
    
    private fun sendCreateRequest(name: String) {
        // With accountId "42" this produces "/api/v1/accounts/42/". The parent defaults to "0"
        // when no account id is stored. A successful POST reloads sub-accounts with the create
        // option shown.
        val accountRespId = String.format("/api/v1/accounts/%s/", accountId)
        executeRequest(buildSubAccountRequest(account = accountRespId, disabled = false, name = name, parentAccount = PreferenceUtil.getIns().getStoredString("Account id", "0"), expand = "account"), HttpMethod.POST)
    }

    private fun sendDeleteRequest() {
        // toIntOrNull turns a non-numeric accountId into a null id instead of throwing.
        executeRequest(buildSubAccountRequest(id = accountId?.toIntOrNull(), name = accountName, parentAccount = PreferenceUtil.getIns().getStoredString("Account id", "0")), HttpMethod.DELETE)
    }

    private fun sendUpdateRequest(name: String?) {
        // pendingName changes only while an account is selected. The request is still sent either
        // way, and the success branch in executeRequest reads pendingName to store the new name.
        accountId?.let {
            pendingName = name
        }
        executeRequest(buildSubAccountRequest(id = accountId?.toIntOrNull(), name = pendingName, parentAccount = PreferenceUtil.getIns().getStoredString("Account id", "0")), HttpMethod.PUT)
    }

    /**
     * No user list is posted directly from here. On a non-empty success, fetchRolesForUsers sets
     * usersLoaded and posts the list. Empty and failed responses record their reason in usersError
     * for handleLoadState.
     */
    private fun loadUsers() {
        accountId?.let { accId ->
            val parentAccount = PreferenceUtil.getIns().getStoredString("Account id", "")
            postState(AccountUiState.Enabled(true))
            // Each call creates a new repository and service; nothing is shared between loads.
            viewModelScope.launch(Dispatchers.IO) {
                val repository = AccountRemoteRepository()
                val sdk = AccountUsersService(repository = repository)
                val newResult = sdk.fetchUsers(request = AccountRequest(accountId = accId, parentAccount = parentAccount))

                when (newResult){
                    is Result.Success -> {

                        val isDataLoaded = newResult.data?.data
                        // Data counts only when the response's success flag is true and its list
                        // is non-empty. Anything else is recorded with the "No data available"
                        // sentinel.
                        if(newResult.data?.success == true && !isDataLoaded.isNullOrEmpty()){
                            fetchRolesForUsers(accId, parentAccount, isDataLoaded)
                        }else{
                            usersLoaded = false
                            usersError = "No data available"
                            // The users tab posts Progress(false) for an empty result, and the
                            // sub-accounts tab posts Progress(true). handleLoadState replays the
                            // same values.
                            postState(AccountUiState.Progress(false))
                        }
                    }
                    is Result.Error ->{
                        usersLoaded = false
                        usersError = newResult.errorWrapper.errorMessage
                        postState(AccountUiState.ErrorMessage(newResult.errorWrapper.errorMessage))
                }
                }
            }
        }

    }

    /**
     * isCial is true only when this is called after a successful create, and it is passed on as
     * showCreate.
     */
    private fun loadSubAccounts(isCial: Boolean = false) {
        accountId?.let { accId ->
            val parentAccount = PreferenceUtil.getIns().getStoredString("Account id", "")
            postState(AccountUiState.Enabled(true))
            viewModelScope.launch(Dispatchers.IO) {
               val repository = AccountRemoteRepository()
               val sdk = SubAccountService(repository)
              val newResult = sdk.getSubAccounts(request = GetSubAccountsRequest(subAccountId = accId, parentAccount = parentAccount))
                when (newResult) {
                    is Result.Success -> {
                        val subAccountsData = newResult.data?.data
                        if(newResult.data?.success == true && !subAccountsData.isNullOrEmpty()){
                            // Unlike the users path, the sub-accounts list is posted and marked
                            // loaded right here.
                            subAccountsLoaded = true
                            postState(AccountUiState.ListState(items = subAccountsData, showCreate = isCial))
                        }else{
                            subAccountsLoaded = false
                            subAccountsError = "No data available"
                            postState(AccountUiState.Progress(true))
                        }
                       
                    }

                    is Result.Error -> {
                        subAccountsLoaded = false
                        subAccountsError = newResult.errorWrapper.errorMessage
                        // A sub-account load error is posted as a Selection title, while a users
                        // error is posted as an ErrorMessage.
                        postState(AccountUiState.Selection(title = newResult.errorWrapper.errorMessage))
                    }
                }
            }
        }
    }
    
    /**
     * This replays a tab's state without refetching when possible. A loaded tab posts Count, a
     * recorded error is posted again, and a tab with neither starts a load. Codes other than 0 and
     * 1, including null, do nothing.
     */
    private fun handleLoadState(code: Int?) {
        when (code) {
            0 -> {
                if (usersLoaded) {
                    postState(AccountUiState.Count(index = code))
                } else if(!usersError.isNullOrBlank()){
                    // The sentinel comparison must match the string set in the load methods
                    // exactly, or an empty result would surface as an error message.
                    if(usersError == "No data available"){
                        postState(AccountUiState.Progress(false))
                    } else {
                        postState(AccountUiState.ErrorMessage(usersError))
                    }
                }else {
                    loadUsers()
                }
            }

            1 -> {
                if (subAccountsLoaded) {
                    postState(AccountUiState.Count(index = code))
                } else if(!subAccountsError.isNullOrBlank()){
                    if(subAccountsError == "No data available"){
                        postState(AccountUiState.Progress(true))
                    } else {
                        postState(AccountUiState.ErrorMessage(subAccountsError))
                    }

                } else {
                    loadSubAccounts()
                }
            }
        }
    }
    
    /**
     * When no account is selected, nothing is posted. isTransparent is always false on this path,
     * unlike the UserLoaded branch.
     */
    private fun emitAccountDetails() {
        val accountIdStr = PreferenceUtil.getIns().getStoredString("Account id", "")
        val accountNameStr = PreferenceUtil.getIns().getStoredString("Account name", "")
        accountId?.let { id ->
            postState(
                AccountUiState.AccountDetails(
                    id = id, accountId = accountIdStr!!, accountName = accountNameStr!!, isTransparent = false
                )
            )
        }
    }
    
    private fun buildSubAccountRequest(
        id: Int? = null, account: String? = null, disabled: Boolean? = null, name: String? = null, registrationUrl: String? = null, settingsBindings: String? = null, subAccountId: String? = null, parentAccount: String? = null, expand: String? = null
    ): SubAccountRequest {
        // The arguments are passed by position, so their order must match the SubAccountRequest
        // constructor's parameter order.
        return SubAccountRequest(id, account, disabled, name, registrationUrl, settingsBindings, subAccountId, parentAccount, expand)
    }

    private fun executeRequest(request: SubAccountRequest, method: HttpMethod) {
        // Enabled(true) is posted before the call, and Enabled(false) follows either a success or
        // an error. A method other than POST, PUT or DELETE gives a null result and posts neither
        // outcome.
        postState(AccountUiState.Enabled(true))
        viewModelScope.launch(Dispatchers.IO) {
            val repository = AccountRemoteRepository()
            val sdk = SubAccountService(repository)
            val result = when (method) {
                HttpMethod.POST -> sdk.createSubAccount(request)
                HttpMethod.DELETE  -> sdk.deleteSubAccount(request)
                HttpMethod.PUT     -> sdk.updateSubAccount (request)
                else           -> null
            }
                when (result) {
                    is Result.Success -> {
                        postState(AccountUiState.Enabled(false))
                        when (method) {
                            HttpMethod.POST -> loadSubAccounts(isCial = true)
                            HttpMethod.PUT -> {
                                // The name sent with the PUT is persisted to preferences and to
                                // accountName only after the server accepts it. A null pendingName
                                // leaves both unchanged and posts nothing.
                                val successQName = pendingName
                                if(successQName != null){
                                    PreferenceUtil.getIns().storeString("Account name", successQName)
                                    accountName = successQName
                                    postState(AccountUiState.AccountRenamed(successQName))
                                }
                            }

                            HttpMethod.DELETE -> {
                                postState(AccountUiState.Idle)
                            }

                            else -> {

                            }
                        }
                    }

                    is Result.Error -> {
                        postState(AccountUiState.Enabled(false))
                        when (method) {
                            HttpMethod.POST -> {
                                val originalMsg = result.errorWrapper.errorMessage
                                // Any create error containing "already exists" is reduced to just
                                // that phrase. For example, "Name already exists in account"
                                // becomes "already exists"; other messages pass through unchanged.
                                val finalMsg = if (originalMsg.contains("already exists")) {
                                    "already exists"
                                } else {
                                    originalMsg
                                }
                                postState(AccountUiState.SaveError(finalMsg))
                            }

                            HttpMethod.PUT -> {
                                val originalMsg = result.errorWrapper.errorMessage
                                // A duplicate name on rename is shown the same way as on create.
                                // Any other rename error becomes a titled alert.
                                if(originalMsg.contains("already exists")) {
                                    postState(AccountUiState.SaveError("already exists"))
                                }else{
                                    postState(
                                        AccountUiState.Alert(
                                            title = "Request Error",
                                            msg = originalMsg
                                        )
                                    )
                                }
                            }

                            HttpMethod.DELETE -> {
                                // Each "&#39;" HTML entity, which stands for an apostrophe, is
                                // replaced with a double quote before display. For example,
                                // "Can&#39;t delete" becomes Can"t delete.
                                val cleanedMessage  = result.errorWrapper.errorMessage.replace("&#39;", "\"")
                                postState(
                                    AccountUiState.Alert(
                                        title = "Request Error",
                                        msg = cleanedMessage
                                    )
                                )
                            }

                            else -> {

                            }
                        }
                    }

                    // Reached only for methods with no service call in the first when.
                    null -> {

                    }
                }
        }
    }


    /**
     * Both branches apply the same filter. Non-editable users are always kept. Editable users are
     * kept unless their role name equals BASIC_USER_KEY. Only the feature branch also attaches
     * auth actors.
     */
    private fun fetchRolesForUsers(accId: String, parentAccount: String, dataset: List<PellaLioListData>) {
        // The tenant id is asserted non-null and defaults to "" when absent.
        val tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "")!!
        val actorsRequest = FetchAuthActorRequest(ncmAccount = accId, tenantId = tenantId, parentAccount = parentAccount)

            // With the feature on, usersLoaded is set in the callback only after actors arrive. A
            // failed actor fetch records the error as if the user load itself had failed.
            if (FeatureBindingConfig.hasCustomRolesFeature()){
                getRepository().execute(actorsRequest, scope = viewModelScope, callback = object : ListCallback {
                override fun onSuccess(data: List<*>) {
                    // Entries that are not AuthActors are dropped before matching.
                    val response = data.filterIsInstance<AuthActors>()
                    usersLoaded = true
                    val filteredUsers = arrayListOf<PellaLioListData>()
                    for (user in dataset) {
                        if (!user.editable) {
                            // A user is matched to the first actor whose relationship id equals
                            // their username. Unmatched users are still listed and keep whatever
                            // authActors value they already had.
                            val matchedActor = response.firstOrNull { actor ->
                                user.user?.username == actor.relationships?.actor?.data?.id
                            }
                            matchedActor?.let { user.authActors = it }
                            filteredUsers.add(user)
                        }
                        if (user.editable) {
                            // Editable users with this role are left out of the list
                            if( user.role?.name != BASIC_USER_KEY)
                                filteredUsers.add(user)
                        }
                    }
                    postState(AccountUiState.ItemList(filteredUsers))
                }
                // The retry delay is not used; the message is stored for handleLoadState and
                // posted.
                override fun onFailure(message: String, retryDelay: Int) {
                    usersLoaded = false
                    usersError = message
                    postState(AccountUiState.ErrorMessage(message))
                }
            })
        } else {
                // Without the feature there are no actors to attach; the same users are listed.
                usersLoaded = true
                // For example, an editable user with a different role is kept. An editable user
                // with the BASIC_USER_KEY role is dropped. A non-editable user with that role is
                // kept.
                postState(AccountUiState.ItemList(dataset.filter { !it.editable || it.role?.name != BASIC_USER_KEY }.toMutableList()))
            }
    }
}
