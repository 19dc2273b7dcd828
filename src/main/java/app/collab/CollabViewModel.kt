/*
 * Loads the signed-in tenant, then walks its collaborating tenants one request at a time, keeping
 * sub-accounts in a given state and posting them to observers; it also accepts collaborations,
 * sets a user role and exchanges credentials. loadTenantAndCollabs fills accountList with accepted
 * tenant ids (minus the tenant's own id) and collabList with pending ids. It then starts either
 * loadPendingSubAccounts or fetchSubAccountsBlocking, which hands off to loadSubAccountsPage.
 * Those loaders take ids from the head of their list and call themselves again until 20 entries
 * are gathered or the list runs out. Every request runs in its own Dispatchers.IO coroutine in
 * viewModelScope and reports through postValue, so these coroutines share and change the list
 * fields.
 */
package app.collab

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telretra.domain.model.acceptCollaborations.request.AcceptCollaborationRequest
import com.telretra.domain.model.getSubAccounts.request.GetAllSubAccountsRequest
import com.telretra.domain.model.getSubAccounts.response.SubAccountData
import com.telretra.domain.model.getTenant.response.GetTenantResponseData
import com.telretra.domain.model.switchcredential.CredentialAttribute
import com.telretra.domain.model.switchcredential.SwitchCredentialData
import com.telretra.domain.model.switchcredential.SwitchCredentialRequest
import com.telretra.netcloud.manager.model.BaseViewModel
import com.telretra.netcloud.manager.util.PreferenceUtil
import app.api.ApiUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.service.LoginApi
import app.error.Result
import app.remote.AccountRemoteRepository
import move.MoveApi

/**
 * Callers see results only through the MutableLiveData fields below, each written with postValue
 * from a background coroutine, so observers receive them on the main thread.
 */
class CollabViewModel : BaseViewModel<Any, Any>() {

    // ─── Loading / data live data ─────────────────────────────────────────────

    private val loadingState = MutableLiveData<Any?>()
    private val dataResult = MutableLiveData<Any?>()
    /**
     * Holds the ACCEPTED sub-accounts gathered across accepted collaborations, or null when no
     * accepted collaboration ids exist or the first response has no data.
     */
    val subAccountsResult = MutableLiveData<List<SubAccountData>?>()
    /**
     * Holds the PENDING sub-accounts gathered across pending collaborations, or null when the
     * tenant lists no pending ids.
     */
    val accountsResult = MutableLiveData<List<SubAccountData>?>()
    private var acceptResult = MutableLiveData<Any>()
    /**
     * Carries each acceptSubAccount outcome with the row position, so the UI can update that one
     * row. pendingResult does the same for switchToSubAccount.
     */
    val newAccountsResult = MutableLiveData<RequestResult>()
    val pendingResult = MutableLiveData<RequestResult>()
    /**
     * Set to true or false by openLoginUrl, depending on whether the login request succeeded.
     */
    val collabResult = MutableLiveData<Boolean>()
    /**
     * Set to true on every successful tenant load, before the collaboration lists are rebuilt.
     */
    val switchResult = MutableLiveData<Boolean>()

    private val pendingBuffer = ArrayList<Any>()

    // ─── State (Compose) ──────────────────────────────────────────────────────

    private val accountStates: MutableState<SnapshotStateList<Any>> =
        mutableStateOf(mutableStateListOf())
    private var loadingFlag: MutableState<Boolean> = mutableStateOf(false)

    // ─── Flags / lists ────────────────────────────────────────────────────────

    private var enabledResult = MutableLiveData(false)

    /**
     * Accepted collaboration tenant ids that are still to be fetched. loadTenantAndCollabs
     * replaces this list and loadSubAccountsPage removes ids from its head.
     */
    var accountList: MutableList<String>? = ArrayList()
    /**
     * Pending collaboration tenant ids, used up from the head by loadPendingSubAccounts.
     */
    var collabList: MutableList<String>? = ArrayList()
    /**
     * Gathers PENDING entries across pages. Only this class can reassign it, and
     * loadTenantAndCollabs clears it on each run.
     */
    var pendingList: MutableList<SubAccountData>? = ArrayList()
        private set

    private var tenantData: GetTenantResponseData? = null
    /**
     * Tenant id from the last successful getTenant call, passed on as the uuid of the pending
     * walk.
     */
    var accountId: String? = null
    private var urlState: MutableState<String> = mutableStateOf("")

    // ─── Error ────────────────────────────────────────────────────────────────

    val errorResult = MutableLiveData<AccountErrorEvent>()

    // ─── Accept sub-account ───────────────────────────────────────────────────

    fun acceptSubAccount(item: SubAccountData, position: Int) {
        // The item is marked ACCEPTED before the request and is not reverted when the request
        // fails, so the caller's object shows the new state in both cases.
        item.attributes?.state = "ACCEPTED"
        viewModelScope.launch(Dispatchers.IO) {
            val moveApi = MoveApi(AccountRemoteRepository())
            val req = AcceptCollaborationRequest(item)
            // Both outcomes post a RequestResult with a success flag, the caller's position and
            // the HTTP code.
            when (val response = moveApi.acceptCollaboration(req)) {
                is Result.Success -> newAccountsResult.postValue(
                    RequestResult(item, true, position, response.httpCode)
                )
                is Result.Error -> newAccountsResult.postValue(
                    RequestResult(item, false, position, response.httpCode)
                )
            }
        }
    }

    // ─── Switch sub-account ───────────────────────────────────────────────────

    fun switchToSubAccount(item: SubAccountData, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val moveApi = MoveApi(AccountRemoteRepository())
            // The request is only sent when both identifiers are present
            val response = item.attributes?.userExternalId?.let { userExternalId ->
                item.attributes?.tenantId?.let { tenantId ->
                    moveApi.setUserRole(
                        userExternalId = userExternalId,
                        tenantId = tenantId
                    )
                }
            }
            // The response is null when either identifier is missing; then nothing is posted and
            // observers get no callback.
            when (response) {
                is Result.Success -> pendingResult.postValue(
                    RequestResult(item, true, position, response.httpCode)
                )
                is Result.Error -> pendingResult.postValue(
                    RequestResult(item, false, position, response.httpCode)
                )
                null -> Unit
            }
        }
    }

    // ─── Pending sub-accounts page ────────────────────────────────────────────

    fun loadPendingSubAccounts(
        item: String?, uuid: String?, isLoadMore: Boolean, currentPage: Int
    ) {
        // The organisation id comes from preferences with an empty default. It is sent with the
        // uuid and the tenant id being fetched.
        val orgId = PreferenceUtil.getIns().getStoredString("Account id", "")
        viewModelScope.launch(Dispatchers.IO) {
            val moveApi = MoveApi(AccountRemoteRepository())
            val request = GetAllSubAccountsRequest(uuid, item, orgId)
            when (val response = moveApi.getAllSubAccounts(request)) {
                is Result.Success -> {
                    // When the body has no data, pendingList is posted as it stands and the walk
                    // stops.
                    response.data?.data?.let { data ->
                        collabList?.removeAt(currentPage)
                        if (data.isNotEmpty()) {
                            data.forEach { subAccount ->
                                if (subAccount.attributes?.state == "PENDING") {
                                    pendingList?.add(subAccount)
                                }
                            }
                        }
                        collabList?.let {
                            if (it.isNotEmpty()) {
                                pendingList?.let { pending ->
                                    if (pending.size < 20) {
                                        loadPendingSubAccounts(it[0], uuid, false, 0)
                                    } else {
                                        // The same pendingList instance is posted, and the next
                                        // tenant load clears it.
                                        accountsResult.postValue(pendingList)
                                    }
                                } ?: accountsResult.postValue(pendingList)
                            } else {
                                accountsResult.postValue(pendingList)
                            }
                        } ?: accountsResult.postValue(pendingList)
                    } ?: accountsResult.postValue(pendingList)
                }
                is Result.Error -> {
                    response.httpCode
                    // On error, the entries gathered so far are not posted; only an error event
                    // goes out.
                    errorResult.postValue(AccountErrorEvent(response.httpCode, "error_retrieving_accounts"))
                }
            }
        }
    }

    // ─── Sub-accounts page (all accepted) ────────────────────────────────────

    fun loadSubAccountsPage(
        item: String?, uuid: String?, isLoadMore: Boolean,
        currentPage: Int, newSubAccountList: MutableList<SubAccountData>
    ) {
        val orgId = PreferenceUtil.getIns().getStoredString("Account id", "")
        viewModelScope.launch(Dispatchers.IO) {
            val moveApi = MoveApi(AccountRemoteRepository())
            val request = GetAllSubAccountsRequest(uuid, item, orgId)
            when (val response = moveApi.getAllSubAccounts(request)) {
                is Result.Success -> {
                    response.data?.data?.let { data ->
                        if (!accountList.isNullOrEmpty() && currentPage != -1) {
                            accountList?.removeAt(currentPage)
                        }
                        if (data.isNotEmpty()) {
                            // The ACCEPTED entries are added to the caller's list, which each
                            // recursive call shares as its accumulator.
                            collectAccepted(data, newSubAccountList)
                        }
                        accountList?.let {
                            if (it.isNotEmpty()) {
                                // The cap is checked only between pages and a whole page is added
                                // at once, so the total can pass 20. Example: 18 gathered plus 7
                                // on the next page posts 25.
                                if (newSubAccountList.size < 20) {
                                    loadSubAccountsPage(it[0], uuid, false, 0, newSubAccountList)
                                } else {
                                    subAccountsResult.postValue(newSubAccountList)
                                }
                            } else {
                                subAccountsResult.postValue(newSubAccountList)
                            }
                        } ?: subAccountsResult.postValue(newSubAccountList)
                    } ?: subAccountsResult.postValue(newSubAccountList)
                }
                is Result.Error -> {
                    // An error ends the walk. The entries gathered so far are posted, and only an
                    // empty accumulator becomes an error event.
                    if (!accountList.isNullOrEmpty() && currentPage != -1) {
                        accountList?.removeAt(currentPage)
                    }
                    if (newSubAccountList.isEmpty()) {
                        errorResult.postValue(AccountErrorEvent(response.httpCode, "error_retrieving_accounts"))
                    } else {
                        subAccountsResult.postValue(newSubAccountList)
                    }
                }
            }
        }
    }

    /**
     * Keeps only entries whose state is exactly ACCEPTED, in page order. A null target drops them.
     */
    private fun collectAccepted(
        data: List<SubAccountData>,
        target: MutableList<SubAccountData>?
    ) {
        data.forEach { subAccount ->
            if (subAccount.attributes?.state == "ACCEPTED") {
                target?.add(subAccount)
            }
        }
    }

    // ─── Tenant + collab bootstrap ────────────────────────────────────────────

    fun loadTenantAndCollabs(loadPendingAccounts: Boolean, isLoadData: Boolean) {
        val newSubAccountList = ArrayList<SubAccountData>()
        viewModelScope.launch(Dispatchers.IO) {
            val moveApi = MoveApi(AccountRemoteRepository())
            when (val response = moveApi.getTenant()) {
                is Result.Success -> {
                    // Observers see success here even if the later sub-account requests fail.
                    switchResult.postValue(true)
                    Log.d("sucees", "suceess")
                    tenantData = response.data?.data
                    accountId = response.data?.data?.id
                    val tenantId = response.data?.data?.attributes?.tenantId

                    if (isLoadData) {
                        accountList?.clear()
                        collabList?.clear()
                    }
                    // pendingList is cleared here because it builds up across pages and across
                    // runs.
                    pendingList?.clear()
                    // A fresh copy of the accepted ids, or null when the tenant has none, so later
                    // removals do not touch the response.
                    accountList = response.data?.data?.attributes?.acceptedCollaborationTenantIds?.toMutableList()
                    // The own tenant is not listed among the collaborations
                    if (!accountList.isNullOrEmpty() &&
                        accountList?.contains(response.data?.data?.attributes?.tenantId) == true
                    ) {
                        // The tenant's own id is removed by value, once. Example: [T1, OWN, T2]
                        // becomes [T1, T2].
                        val index = accountList?.indexOf(tenantId)
                        accountList?.remove(accountList?.get(index!!))
                    }
                    // Pending ids are copied too, so the pending walk can remove ids from its
                    // head.
                    collabList = response.data?.data?.attributes?.pendingCollaborationTenantIds?.toMutableList()
                    Log.e("TAG--pendingCollabList-", "$collabList")

                    // The flag picks one of two walks: the pending walk, or the own-tenant fetch
                    // followed by the accepted walk.
                    if (loadPendingAccounts) {
                        collabList?.let {
                            if (it.isNotEmpty()) {
                                loadPendingSubAccounts(it[0], accountId, false, 0)
                            } else {
                                // Null, not an empty list, tells observers there are no pending
                                // collaborations.
                                accountsResult.postValue(null)
                            }
                        } ?: accountsResult.postValue(null)
                    } else {
                        // Fetches the tenant's own sub-accounts first. Passing false makes that
                        // call go on to walk accountList, and its return value is not used.
                        fetchSubAccountsBlocking(
                            response.data?.data?.attributes?.tenantId,
                            response.data?.data?.id,
                            false
                        )
                    }
                }
                is Result.Error -> {
                    Log.e("TAG", "${response.errorWrapper.errorMessage}")
                    Log.e("TAG", "${response.errorWrapper.errorCode}")
                    response.httpCode
                    // A missing connection gets its own error key, and every other failure is
                    // reported as a retrieval error.
                    if (response.errorWrapper.errorCode == "INTERNET_NOT_AVAILABLE") {
                        errorResult.postValue(
                            AccountErrorEvent(response.httpCode, "INTERNET_NOT_AVAILABLE")
                        )
                    } else {
                        errorResult.postValue(
                            AccountErrorEvent(response.httpCode, "error_retrieving_accounts")
                        )
                    }
                }
            }
        }
    }

    /**
     * The coroutine finishes after this method returns, so results arrive through
     * subAccountsResult. The returned list is the one the isLoadData branch fills later.
     */
    fun fetchSubAccountsBlocking(
        item: String?, uuid: String?, isLoadData: Boolean
    ): MutableList<SubAccountData>? {
        var result: MutableList<SubAccountData>? = ArrayList()
        val orgId = PreferenceUtil.getIns().getStoredString("Account id", "")
        viewModelScope.launch(Dispatchers.IO) {
            val moveApi = MoveApi(AccountRemoteRepository())
            val request = GetAllSubAccountsRequest(uuid, item, orgId)
            when (val response = moveApi.getAllSubAccounts(request)) {
                is Result.Success -> {
                    response.data?.data?.let { data ->
                        if (isLoadData) {
                            collectAccepted(data, result)
                            subAccountsResult.postValue(result)
                        } else {
                            accountList?.let {
                                if (it.isNotEmpty()) {
                                    // The own tenant's ACCEPTED entries seed the accumulator. Later
                                    // pages append their ACCEPTED entries to this same list.
                                    loadSubAccountsPage(it[0], uuid, false, 0, ArrayList<SubAccountData>().also { seed -> collectAccepted(data, seed) })
                                } else {
                                    // Null is posted when there are no accepted collaborations,
                                    // even if this tenant's own page had ACCEPTED entries.
                                    subAccountsResult.postValue(null)
                                    Log.e("TAG---1--null", "$result")
                                }
                            } ?: run {
                                subAccountsResult.postValue(null)
                                Log.e("TAG---1--null", "$result")
                            }
                        }
                    } ?: subAccountsResult.postValue(null)
                }
                is Result.Error -> {
                    // Uses the same error mapping as the tenant load.
                    if (response.errorWrapper.errorCode == "INTERNET_NOT_AVAILABLE") {
                        errorResult.postValue(
                            AccountErrorEvent(response.httpCode, "INTERNET_NOT_AVAILABLE")
                        )
                    } else {
                        errorResult.postValue(
                            AccountErrorEvent(response.httpCode, "error_retrieving_accounts")
                        )
                    }
                }
            }
        }
        return result
    }

    // ─── Login / credential ───────────────────────────────────────────────────

    fun openLoginUrl(url: String, state: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Sends the URL and state to LoginApi and reports only success or failure through
            // collabResult.
            when (val response = LoginApi().requestPasswordReset(url, state)) {
                is app.error.Result.Success -> collabResult.postValue(true)
                is app.error.Result.Error -> collabResult.postValue(false)
            }
        }
    }

    /**
     * Requests a COLLABORATION credential exchange for the given organisation. On success, login
     * continues with the state that comes back.
     */
    fun requestSwitchCredential(organisationId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val moveApi = MoveApi(AccountRemoteRepository())
            val request = SwitchCredentialRequest(
                data = SwitchCredentialData(
                    type = "credentialExchange",
                    attributes = CredentialAttribute(
                        exchangeType = "COLLABORATION",
                        collaborationId = organisationId
                    )
                )
            )
            when (val response = moveApi.switchCredential(request)) {
                is Result.Success -> {
                    // The response must carry a state, or the non-null assertion throws.
                    // openLoginUrl starts its own coroutine, so this one ends right away.
                    openLoginUrl(ApiUrls.getAccountsLoginBaseUrl(), response.data?.data?.attributes?.state!!)
                }
                is Result.Error -> errorResult.postValue(
                    AccountErrorEvent(response.httpCode, "error_switch_cred")
                )
            }
        }
    }
}
