/*
 * Gathers a signed-in user's account data once, then signals whether the account screen can
 * proceed. getUserAccountsInformation starts six suspend requests at once and waits for all of
 * them. Each request bridges an RxJava stream or a callback into a coroutine with
 * suspendCancellableCoroutine. Along the way they fill shared holders: PermissionUtils scopes,
 * NcmUtils.roles, FeatureBindingConfig, UserSelfSingleton, NCMDataUtils and the Pendo session.
 * Only the permissions, settings and scope results decide the outcome, which is reported through
 * the two LiveData fields.
 */
package com.telretra.netcloud.manager.model

import app.access.PermissionScope
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiUrls
import callbacks2.ListResponseCallback
import com.telretra.netcloud.manager.api.AccountPermissionsApiResult
import com.telretra.netcloud.manager.api.AccountSettingsApiResult
import com.telretra.netcloud.manager.api.FeatureBindingApiResult
import com.telretra.netcloud.manager.util.KMPUtils
import com.telretra.netcloud.manager.util.NCMDataUtils
import com.telretra.netcloud.manager.util.NcmUtils
import com.telretra.netcloud.manager.util.PermissionUtils
import com.telretra.netcloud.manager.util.PreferenceUtil
import app.di.AppConstants
import customroles.request.FetchPermissionScopeRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.remote.AccountRemoteRepository
import app.error.Result
import app.role.FetchPermissionScopesUseCase
import sdk.pendo.io.Pendo
import move.MoveApi
import kotlin.coroutines.resume

/**
 * View model whose single public entry point is getUserAccountsInformation; the private helpers
 * each resume their coroutine exactly once per path shown, with null meaning failure.
 */
class NewAccountViewModel : BaseViewModel<Any, Any>(), KoinComponent {
    /**
     * Resolved lazily from Koin on first use, which happens only for custom-role users.
     */
    private val fetchPermissionScopeUseCase: FetchPermissionScopesUseCase by inject()
    /**
     * Set only when permissions, account settings and permission scopes all came back non-null.
     */
    val accountPermissions = MutableLiveData<AccountPermissionsApiResult?>()
    /**
     * Posted true when any of those three results is null; nothing here ever posts false.
     */
    val onApiError = MutableLiveData<Boolean>()

    /**
     * Turns the callback-based use case into a suspend call: a list of scopes on success, null on
     * failure.
     */
    private suspend fun fetchPermissionScopes(): List<PermissionScope>? = suspendCancellableCoroutine<List<PermissionScope>?> {
        // Both ids default to an empty string when nothing is stored.
        val tenantId: String? = PreferenceUtil.getIns().getStoredString("Tenant id", "")
        val accountId: String? = PreferenceUtil.getIns().getStoredString("Account id", "")
        KMPUtils.updateDataIntoKMPModule(viewModelScope)
        fetchPermissionScopeUseCase.execute(
            FetchPermissionScopeRequest(accountId!!, tenantId!!), viewModelScope, object : ListResponseCallback {
                override fun onSuccess(data: List<*>) {
                    // Entries of any other type are dropped, so a mixed list yields only the
                    // PermissionScope items, and an empty list still counts as success.
                    val permissionScopes = data.filterIsInstance<PermissionScope>()
                    // Scopes are stored globally before resuming, so they are in place by the time
                    // the caller sees the result; the caller cleared them first.
                    PermissionUtils.addPermissionScopes(permissionScopes)
                    it.resume(permissionScopes)
                }

                override fun onFailure(message: String, retryDelay: Int) {
                    // The retry delay is ignored; null makes getUserAccountsInformation post
                    // onApiError.
                    it.resume(null)
                }
            }
        )
    }

    /**
     * Fetches account settings off the main thread and delivers them on the main thread. Any HTTP
     * response, including error codes, becomes a result; only a stream error gives null.
     */
    private suspend fun getAccountSettingsRequest(): AccountSettingsApiResult? = suspendCancellableCoroutine<AccountSettingsApiResult?> {
        val disposable = getNetworkDataManager().fetchAccountSettings()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                var responseObject: JSONObject? = null
                // An empty body leaves the JSON null, and the result is still built with the
                // response code.
                if (response.body() != null) {
                    responseObject = JSONObject(response.body()!!.string())
                }
                val result = AccountSettingsApiResult(responseObject, response.code())
                // The enhanced-security flag is updated only when the parsed result has account
                // data; otherwise it keeps its previous value.
                result.getAccountData()?.let {
                    NCMDataUtils.isEnhancedSecurityEnabled = it.isEnhancedSecurityEnabled()
                }
                it.resume(result)
                },
                { throwable ->
                    it.resume(null)
                })
        // Cancelling the waiting coroutine disposes the subscription, so a late response does not
        // resume a cancelled continuation.
        it.invokeOnCancellation {
            disposable.dispose()
        }
    }

    /**
     * Loads the account's system roles into the shared NcmUtils.roles cache once. When the cache
     * already holds entries it resumes with Unit at once, without a network call.
     */
    private suspend fun getRolesInformation() : Unit? = suspendCancellableCoroutine<Unit?> {


            if(NcmUtils.roles.isEmpty()) {
                val accountID = PreferenceUtil.getIns().getStoredString("Account id", "")
                val rolesUseCase = MoveApi(AccountRemoteRepository())
                viewModelScope.launch(Dispatchers.Main) {
                    rolesUseCase.getRoles(accountID)
                    val getRolesResult = rolesUseCase.getRoles(accountID)
                    when (getRolesResult) {
                        is Result.Success -> {
                            val rolesModel = getRolesResult.data
                            // Roles are matched by exact name, and only the first match per name
                            // is used.
                            val adminRoleModel = rolesModel?.data?.find { it.name == "admin" }
                            val readOnlyRoleModel = rolesModel?.data?.find { it.name == "read_only" }
                            val readOnlyDiagnosticRoleModel = rolesModel?.data?.find { it.name == AppConstants.READ_ONLY_DIAGNOSTIC_KEY }
                            val fullAccessRoleModel = rolesModel?.data?.find { it.name == "full_access" }
                            val basicUserRoleModel = rolesModel?.data?.find { it.name == AppConstants.BASIC_USER_KEY }
                            // Roles are appended in a fixed order: administrator, full access,
                            // diagnostic, read only, then no access for the basic-user role. A
                            // role that is missing or has a null id is skipped, so the cache may
                            // end up with fewer than five entries.
                            if (adminRoleModel != null) adminRoleModel.id?.let { id ->
                                NcmUtils.roles.add(
                                    NCMPermissionsRole(AppConstants.ROLE_ADMINISTRATOR, id, NCMPermissionsRoleType.SYSTEM)
                                )
                            }
                            if (fullAccessRoleModel != null) fullAccessRoleModel.id?.let { id ->
                                NcmUtils.roles.add(
                                    NCMPermissionsRole(AppConstants.ROLE_FULL_ACCESS, id, NCMPermissionsRoleType.SYSTEM)
                                )
                            }
                            if (readOnlyDiagnosticRoleModel != null) readOnlyDiagnosticRoleModel.id?.let { id ->
                                NcmUtils.roles.add(
                                    NCMPermissionsRole(AppConstants.ROLE_DIAGNOSTIC, id, NCMPermissionsRoleType.SYSTEM)
                                )
                            }
                            if (readOnlyRoleModel != null) readOnlyRoleModel.id?.let { id ->
                                NcmUtils.roles.add(
                                    NCMPermissionsRole(AppConstants.ROLE_READ_ONLY, id, NCMPermissionsRoleType.SYSTEM)
                                )
                            }
                            if (basicUserRoleModel != null) basicUserRoleModel.id?.let { id ->
                                NcmUtils.roles.add(
                                    NCMPermissionsRole(AppConstants.ROLE_NO_ACCESS, id, NCMPermissionsRoleType.SYSTEM)
                                )
                            }
                            // Success resumes with Unit even if no role matched, which leaves the
                            // cache empty and lets the next call fetch again.
                            it.resume(Unit)
                        }

                        is Result.Error -> {
                            // A roles error resumes with null. The caller waits for this task but
                            // does not inspect its value.
                            it.resume(null)
                        }
                        else -> {
                        }
                    }
                    }
            }else{
                it.resume(Unit)
            }
    }

    /**
     * Returns true on the first active authorization whose account URI ends in the account id
     * userAccountUri and whose role name equals roleType, both ignoring case. For example, the URI
     * "/api/v1/accounts/42/" matches "42" but not "4". A null userAccountUri always gives false.
     */
    private fun isAdminORFullAccess(userAccountUri: String?,roleType: String?, romeUserData :RomeUserData?): Boolean {
        // A null user, a null or empty authorization list, or a null entry all fall through to
        // false.
        if (romeUserData != null) {
            romeUserData.getRomeAuthorizations()?.let { authorizations ->
                if (authorizations != null && authorizations.isNotEmpty()) {
                    val length = authorizations.size
                    for (i in 0..<length) {
                        val romeAuth = authorizations[i]
                        // Entries whose active flag is null are skipped, the same as inactive
                        // ones.
                        if (userAccountUri != null && romeAuth?.getActive() != null) {
                            val active = romeAuth.getActive()
                            if (active &&
                                romeAuth?.getAccountUri() != null && romeAuth?.getRoleName() != null
                            ) {
                                val authAccountUri = romeAuth?.getAccountUri()
                                val authRoleName = romeAuth?.getRoleName()
                                if (authAccountUri?.trimEnd('/')?.substringAfterLast('/')?.equals(userAccountUri, ignoreCase = true) == true && authRoleName
                                        .equals(roleType, ignoreCase = true) == true
                                ) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Builds a map keyed by feature name and replaces the global feature-binding config with it.
     */
    private fun saveFeatureBindingInformation(featureBindingDataList: List<FeatureBindingData>) {
        val featureBindingMap = HashMap<String, FeatureBindingData>()
        for (data in featureBindingDataList) {
            // Entries with no feature or an empty name are left out. If two entries share a name,
            // the later one in the list overwrites the earlier one.
            if (data.getFeature() != null && data.getFeature().getName() != null && data.getFeature().getName().length > 0) {
                featureBindingMap.put(data.getFeature().getName(), data)
            }
        }
        FeatureBindingConfig.setFeatureBindingMapConfig(featureBindingMap)
    }

    /**
     * Requests the permissions at the given URL. Only a successful response with a body gives a
     * result; any other response or a stream error gives null.
     */
    private suspend fun sendAccountPermissionsRequest(permissionUrl: String?): AccountPermissionsApiResult? = suspendCancellableCoroutine<AccountPermissionsApiResult?> {
        val disposable = getNetworkDataManager().fetchAccountPermissions(permissionUrl)
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccessful() && response.body() != null) {
                    var responseObject: JSONObject? = null
                    response.body()?.string()?.let {
                        responseObject = JSONObject(it)
                    }
                    // If the body string is null the JSON stays null, but the result is still
                    // returned as non-null.
                    val result = AccountPermissionsApiResult(responseObject, response.code())
                    it.resume(result)
                } else{
                    it.resume(null)
                }
                },{
                throwable ->                    it.resume(null)

                }
            )
        it.invokeOnCancellation {
            disposable.dispose()
        }
    }

    /**
     * Fetches feature bindings and, when the result reports success, stores them in two places
     * before resuming.
     */
    private suspend fun sendFeatureBindingRequest() : FeatureBindingApiResult? = suspendCancellableCoroutine<FeatureBindingApiResult?>{
        val disposable = getNetworkDataManager().fetchFeatureBinding()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                response ->

                var responseObject: JSONObject? = null
                if (response.body() != null) {
                    responseObject = JSONObject(response.body()!!.string())
                }
                val result = FeatureBindingApiResult(responseObject, response.code())
                // An unsuccessful result is still returned non-null without touching the stored
                // bindings; only a stream error gives null.
                if (result.isSuccessful()) {
                    val featureBindingDataList = result.getFeatureBindingData()
                    // On success the list is saved into the name-keyed config and also stored as a
                    // whole on UserSelfSingleton.
                    saveFeatureBindingInformation(featureBindingDataList!!)
                    UserSelfSingleton.getInstance().setFeatureList(featureBindingDataList)
                }
                it.resume(result)
            }) { e ->
                Log.d("", "" + e.message)
                it.resume(null)
            }
        it.invokeOnCancellation {
            disposable.dispose()
        }
    }

    /**
     * Starts a Pendo session from the cached user data. It resumes with Unit only when both
     * romeUserData and userSelfData are present and the tenant id is non-empty; otherwise it
     * resumes with null.
     */
    private suspend fun updatePendoUserDetails(): Unit? = suspendCancellableCoroutine<Unit?> {
        PermissionUtils.romeUserData?.let { romeUserData ->
            val accountUri = romeUserData.getParentAccount()
            val accountName = romeUserData.getAccountName()
            val romeName = romeUserData.getAccountName()
            val userName = romeUserData.getUserName()
            // The role is chosen in order: admin if an active admin authorization matches the
            // parent account, else full_access if one matches, else read_only.
            var ncmRole = "admin"
            if (!isAdminORFullAccess(accountUri,"admin",romeUserData)) {
                ncmRole = if (!isAdminORFullAccess(accountUri, "full_access", romeUserData)) {
                    "read_only"
                } else {
                    "full_access"
                }
            }

            PermissionUtils.userSelfData?.let { userSelfData ->
                if (userSelfData.getTenantId().length > 0 && userSelfData.getTenantId() != "") {
                    // The tenant id is joined with itself, so tenant "t1" gives the identifier
                    // "t1::t1", which serves as both the account id and the session's account key.
                    val tenantIdentifier: String =
                        userSelfData.getTenantId() + "::" + userSelfData.getTenantId()
                    val userRole: String = PermissionUtils.getUserRole()
                    val userTraits = HashMap<String, Any>()
                    userTraits.put("id", userName!!)
                    userTraits.put("parentName", accountName!!)
                    userTraits.put("parentID", accountUri!!)
                    userTraits.put("ncmRole", ncmRole)
                    userTraits.put("userRole", userRole)
                    userTraits.put("server", ApiUrls.getBaseUrl())

                    val accountTraits = HashMap<String, Any>()
                    accountTraits.put("name", romeName!!)
                    accountTraits.put("id", tenantIdentifier)
                    // The user name serves as both the visitor id and the "id" trait.
                    Pendo.startSession(userName, tenantIdentifier, userTraits, accountTraits)

                    it.resume(Unit)
                }else it.resume(null)
            } ?: kotlin.run{
                it.resume(null)
            }
        } ?: kotlin.run {
            it.resume(null)
        }
    }


    /**
     * Starts all account loads in parallel on the main dispatcher and reports a single outcome
     * through accountPermissions or onApiError.
     */
    fun getUserAccountsInformation(permissionUrl: String?) {
        // Scopes left over from an earlier call are cleared before the scope fetch adds new ones.
        PermissionUtils.clearPermissionScopes()
        // Every signed-in user's custom-role calls (auth actors, policies) need the service
        // address, not only a custom-role user's scopes below.
        KMPUtils.updateDataIntoKMPModule(viewModelScope)
        viewModelScope.launch(Dispatchers.Main) {
        val permissionResponse = async{ sendAccountPermissionsRequest(permissionUrl) }
        val accountSettingsResponse = async{ getAccountSettingsRequest() }
        // Users who are not custom-role users get an empty list instead of a fetch, which is
        // non-null and so passes the check below.
        val permissionScopeResponse = async{ if (PermissionUtils.isCustomRoleUser()) fetchPermissionScopes() else emptyList() }
        val featureResponse = async{ sendFeatureBindingRequest() }
        val roleInfoResponse = async{ getRolesInformation() }
        val pendoUpdateResponse = async{ updatePendoUserDetails() }

        // Nothing is posted until every one of the six tasks has resumed, even though the feature,
        // role and Pendo results are not used afterwards.
        awaitAll(accountSettingsResponse, permissionScopeResponse, permissionResponse,featureResponse,roleInfoResponse,pendoUpdateResponse)
            val permissionResult = permissionResponse.await()
            val accountSetting = accountSettingsResponse.await()
            val scopes = permissionScopeResponse.await()
            // Only these three results decide the outcome. For example, a feature-binding failure
            // alone still posts the permissions.
            if (permissionResult != null && accountSetting != null && scopes != null) {
                accountPermissions.postValue(permissionResult)
            }else{
                onApiError.postValue(true)
            }
        }
    }
}
