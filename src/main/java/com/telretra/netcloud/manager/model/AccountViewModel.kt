package com.telretra.netcloud.manager.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.access.RoleAssignResponse
import app.access.UpdatedCustomRole
import callbacks2.ApiCallback
import callbacks2.CustomRoleCallback
import app.error.Result
import app.di.AppConstants
import app.event.Action
import move.MoveApi
import app.remote.AccountRemoteRepository
import com.telretra.domain.model.role.request.AddRoleRequest
import com.telretra.netcloud.manager.util.NcmUtils
import com.telretra.netcloud.manager.util.PreferenceUtil
import customroles.request.AssignUpdateCustomRoleRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import android.content.pm.PackageManager
import app.network2.InMemoryCookieJar
import callbacks.LoginCallback
import com.telretra.cp_mobile_login_module.domain.model.login.response.Data
import com.telretra.netcloud.manager.LifecycleApplication
import com.telretra.netcloud.manager.api.LogoutApiResult
import com.telretra.netcloud.manager.api.RomeLoginApiResult
import com.telretra.netcloud.manager.api.SettingsApiResult
import com.telretra.netcloud.manager.api.UserSelfApiResult
import com.telretra.netcloud.manager.util.DialogUtil
import com.telretra.netcloud.manager.util.ForceUpdateInfo
import com.telretra.netcloud.manager.util.RemoteConfigUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import retrofit2.Response

/**
 * Holds one screen state in _uiState. Each call below overwrites it, so collectors see only the
 * latest Action.
 */
class AccountViewModel : BaseViewModel<Any, Any>() {
    /**
     * Must be assigned before callAssignCustomRoleApi or assignCustomRole runs. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var assignCustomRoleUseCase: CustomRoleUseCase


    private val _uiState = MutableStateFlow<Action?>(null)
    val uiState: MutableStateFlow<Action?> = _uiState


    fun callAssignCustomRoleApi(request: AssignUpdateCustomRoleRequest) {
        viewModelScope.launch {
            // Back is emitted before the request starts. The callback later replaces it with
            // either the error message or the success dialog.
            _uiState.value = Action.Back
            assignCustomRoleUseCase.assignCustomRole(
                request,
                viewModelScope,
                object : ApiCallback {
                    override fun onFailure(message: String, statusCode: Int) {
                        _uiState.value = Action.ShowMessage(message, "User")
                    }

                    override fun onSuccess(response: RoleAssignResponse) {
                        _uiState.value = Action.Dialog2("Success", emptyList(), true)
                    }
                }
            )
        }
    }


    fun changeRole(role: String, account: String, id: String, parentId: String) {
        viewModelScope.launch {
            val api = MoveApi(AccountRemoteRepository())

            val changeRolesRequest =
                AddRoleRequest(role, account, id.toInt())
            val result =
                api.addRole(changeRolesRequest, parentId)
            // Any Result that is neither Success nor Error leaves uiState unchanged.
            if (result is Result.Success) {
                _uiState.value = Action.Dialog2("Success", emptyList(), true)
            } else if (result is Result.Error) {
                showPellaLioError(result)
            }
        }
    }

    private inner class RoleEditCallback : ApiCallback {

        override fun onFailure(message: String, statusCode: Int) {
            _uiState.value = Action.ShowMessage(message, "Edit")
        }

        override fun onSuccess(response: RoleAssignResponse) {
            _uiState.value = Action.Dialog2("Success", emptyList(), true)
        }
    }


    private inner class CustomRoleEditCallback : CustomRoleCallback {
        override fun onFailure(message: String, statusCode: Int) {
            _uiState.value = Action.ShowMessage(message, "Edit")
        }

        override fun onSuccess(response: UpdatedCustomRole) {
            _uiState.value = Action.Dialog2("Success", emptyList(), true)
        }
    }

    private fun assignCustomRole(request: CustomRoleUpdateRequest) {
        // Same sequence as callAssignCustomRoleApi: Back first, then CustomRoleEditCallback sets
        // the outcome with the "Edit" tag.
        _uiState.value = Action.Back

        assignCustomRoleUseCase.assignUpdateCustomRolesRequest(
            request,
            viewModelScope,
            CustomRoleEditCallback()
        )
    }


    fun getRolesInformation(getRolesUseCase: MoveApi, accountId: String) {
        viewModelScope.launch {
            // The first request's result is not used; only the second one is evaluated.
            getRolesUseCase.getRoles(accountId)
            val result = getRolesUseCase.getRoles(accountId)
            if (result is Result.Success) {
                // A null body or a null roles list adds nothing and leaves uiState untouched.
                // Failures are not reported either.
                result.data?.let { response ->
                    response.let {
                        // firstOrNull keeps only the first role with a matching name, so later
                        // duplicates are ignored.
                        val adminRole = it.roles?.firstOrNull { role -> role.name == "admin" }
                        val readOnlyRole =
                            it.roles?.firstOrNull { role -> role.name == "read_only" }
                        val readOnlyDiagnosticsRole =
                            it.roles?.firstOrNull { role -> role.name == AppConstants.READ_ONLY_DIAGNOSTIC_KEY }
                        val fullAccessRoles =
                            it.roles?.firstOrNull { role -> role.name == "full_access" }
                        val noAccessRoles =
                            it.roles?.firstOrNull { role -> role.name == AppConstants.BASIC_USER_KEY }
                        // Entries are appended in a fixed order: administrator, full access,
                        // diagnostic, read only, no access. Server order does not matter. A role
                        // that is missing or has a null id is skipped. NcmUtils.roles is never
                        // cleared here, so calling this again adds the entries again.
                        adminRole?.let {
                            adminRole.id?.let { adminRoleId ->
                                NcmUtils.roles.add(
                                    NCMPermissionsRole(
                                        AppConstants.ADMINISTRATOR,
                                        adminRoleId,
                                        NCMPermissionsRoleType.SYSTEM
                                    )
                                )
                            }
                        }
                        fullAccessRoles?.let {
                            fullAccessRoles.id?.let { fullAccessRolesId ->
                                NcmUtils.roles.add(
                                    NCMPermissionsRole(
                                        AppConstants.FULL_ACCESS_USER,
                                        fullAccessRolesId,
                                        NCMPermissionsRoleType.SYSTEM
                                    )
                                )
                            }
                        }
                        readOnlyDiagnosticsRole?.let {
                            readOnlyDiagnosticsRole.id?.let { userRoleId ->
                                NcmUtils.roles.add(
                                    NCMPermissionsRole(
                                        AppConstants.DIAGNOSTIC_USER,
                                        userRoleId,
                                        NCMPermissionsRoleType.SYSTEM
                                    )
                                )
                            }
                        }
                        readOnlyRole?.let {
                            readOnlyRole.id?.let { guestRoleId ->
                                NcmUtils.roles.add(
                                    NCMPermissionsRole(
                                        AppConstants.READ_ONLY_USER,
                                        guestRoleId,
                                        NCMPermissionsRoleType.SYSTEM
                                    )
                                )
                            }
                        }
                        noAccessRoles?.let {
                            noAccessRoles.id?.let { noAccessRoleId ->
                                NcmUtils.roles.add(
                                    NCMPermissionsRole(
                                        AppConstants.NO_ACCESS,
                                        noAccessRoleId,
                                        NCMPermissionsRoleType.SYSTEM
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun getSelectFromExistingUsers(accountId: String) {
        viewModelScope.launch {
            val api = MoveApi(AccountRemoteRepository())
            // The feature flag is read on every call and passed with the request.
            val hasCustomRole = FeatureBindingConfig.hasCustomRolesFeature()
            val result = api.getSelectExistingUsers(accountId, hasCustomRole)
            if (result is Result.Success) {
                result.data?.let { response ->
                    response.data?.let {
                        // The list is appended to, not replaced. Repeated calls accumulate users
                        // unless it is cleared somewhere else.
                        selectedUserList.addAll(it)
                        // When the body or its data is null, no success state is emitted.
                        _uiState.value = Action.Dialog2("Existing_user-success", it)
                    }
                }
            } else if (result is Result.Error) {
                // The error wrapper is turned into display text under the same label that tags the
                // message.
                val errorMessage: String = loginError(result.errorWrapper, "Select from Existing Account")
                _uiState.value = Action.ShowMessage(errorMessage, "Select from Existing Account")
            }
        }
    }

    fun getSystemAdminEmail(tenantId: String) {
        viewModelScope.launch {
            val api = MoveApi(AccountRemoteRepository())
            val result = api.getSystemAdmin(tenantId)
            if (result is Result.Success) {
                // The preference is written only when an email can be extracted. Otherwise, and on
                // any error, the stored value stays as it was.
                result.data?.let { response ->
                    NcmUtils.getEmail(response)?.let { systemAdminEmail ->
                        PreferenceUtil.getIns().storeString(
                            AppConstants.SystemAdminConstants.SYSTEM_ADMIN_EMAIL_KEY,
                            systemAdminEmail
                        )
                    }
                }
            }
        }
    }

    // ─── Sign-in, remote config and session: called by the splash, BaseActivity and LoginActivity ───

    /**
     * Credentials of the sign-in in progress; LoginActivity fills them from the form or from the
     * stored biometric credentials.
     */
    var mEmail: String? = ""
    var mPassword: String? = ""

    private val mFirebaseConfiguration = MutableLiveData<ForceUpdateInfo?>()
    private val mLoginResponse = MutableLiveData<Response<*>>()
    private val mNcmUrlResult = MutableLiveData<String>()
    private val mCookieFromNcmUrlResult = MutableLiveData<Boolean>()
    private val mSettingsUiResult = MutableLiveData<SettingsApiResult>()
    private val mUserSelfResult = MutableLiveData<UserSelfApiResult>()
    private val mRomeLoginData = MutableLiveData<RomeLoginApiResult>()
    private val mOnSwitchAccountError = MutableLiveData<Boolean>()
    private val mLogoutResult = MutableLiveData<LogoutApiResult?>()
    private val mKeepAliveError = MutableLiveData<Boolean>()
    private val mProgressBarResult = MutableLiveData<Boolean>()

    fun getFirebaseConfiguration(): MutableLiveData<ForceUpdateInfo?> = mFirebaseConfiguration
    fun getLoginResponseMutableLiveData(): MutableLiveData<Response<*>> = mLoginResponse
    fun getNcmUrlResult(): MutableLiveData<String> = mNcmUrlResult
    fun getCookieFromNcmUrlResult(): MutableLiveData<Boolean> = mCookieFromNcmUrlResult
    fun getSettingsUiResult(): MutableLiveData<SettingsApiResult> = mSettingsUiResult
    fun getUserSelfResult(): MutableLiveData<UserSelfApiResult> = mUserSelfResult
    fun getRomeLoginData(): MutableLiveData<RomeLoginApiResult> = mRomeLoginData
    fun getOnSwitchAccountError(): MutableLiveData<Boolean> = mOnSwitchAccountError
    fun getLogoutResult(): MutableLiveData<LogoutApiResult?> = mLogoutResult
    fun getKeepAliveError(): MutableLiveData<Boolean> = mKeepAliveError
    fun getProgressBarResult(): MutableLiveData<Boolean> = mProgressBarResult

    /**
     * The e-mail of the account's system administrator, as the other getSystemAdminEmail stored
     * it; empty until then and after logout.
     */
    fun getSystemAdminEmail(): String =
        PreferenceUtil.getIns().getStoredString(AppConstants.SystemAdminConstants.SYSTEM_ADMIN_EMAIL_KEY, "")

    /**
     * Java callers reach the LoginAuth2.kt and MFa.kt calls here; the login client reports back
     * to the callback on the main thread.
     */
    fun loginAuth2(loginCallback: LoginCallback, email: String, password: String, url: String) {
        viewModelScope.launch { loginCallback.loginAuth2(email, password, url) }
    }

    fun mFa(data: Data, loginCallback: LoginCallback, token: String, url: String) {
        viewModelScope.launch { loginCallback.mFa(data, token, url) }
    }

    /**
     * Writes the interim feature flags of remote config to the preferences the device screens
     * read.
     */
    fun storeConfigData() {
        val featureBindingsInfo = RemoteConfigUtils.parseFeatureBinding()
        val preferences = PreferenceUtil.getIns()
        preferences.storeBoolean("INTERIM_SHOW_LIVE_STATS_CELLULAR_HEALTH_MOBILE", featureBindingsInfo.showLiveStatsCalriLin)
        preferences.storeBoolean("INTERIM_SHOW_LIVE_STATS_PORTS_MOBILE", featureBindingsInfo.showLiveStatsPorts)
        preferences.storeBoolean("INTERIM_SHOW_WAN_QOE_MOBILE", featureBindingsInfo.showWanQOE)
        preferences.storeBoolean("INTERIM_SPEED_TEST_V2_MOBILE", featureBindingsInfo.showSpeedTestV2)
    }

    /**
     * Posts the update info of remote config when the installed version is older than its
     * force_update_version, otherwise null (no update, no reminder).
     */
    fun checkForceUpdateAvailable() {
        val forceUpdateInfo = RemoteConfigUtils.parseVersionInfo()
        mFirebaseConfiguration.value =
            if (isOlderThan(installedVersion(), forceUpdateInfo.forceUpdateVersion)) forceUpdateInfo else null
    }

    /**
     * Writes the remaining flags of the interim feature bindings (the login and switch-account
     * flows) under their remote config names.
     */
    fun parseFirebaseRemoteConfigurationInfo() {
        val featureBindingsInfo = RemoteConfigUtils.parseFeatureBinding()
        PreferenceUtil.getIns().storeBoolean("NEW_LOGIN_FLOW_ENABLED", featureBindingsInfo.newLoginFlowEnabled)
        PreferenceUtil.getIns().storeBoolean("NEW_SWITCH_ACCOUNT_FLOW_ENABLED", featureBindingsInfo.newSwitchAccountFlow)
    }

    private fun installedVersion(): String? {
        val application = LifecycleApplication.getInstance() ?: return null
        return try {
            application.packageManager.getPackageInfo(application.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Compares dotted versions part by part, e.g. "3.9" is older than "3.14". A missing version
     * counts as not older.
     */
    private fun isOlderThan(installed: String?, required: String?): Boolean {
        if (installed.isNullOrEmpty() || required.isNullOrEmpty()) return false
        val installedParts = installed.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        val requiredParts = required.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(installedParts.size, requiredParts.size)) {
            val difference = installedParts.getOrElse(i) { 0 } - requiredParts.getOrElse(i) { 0 }
            if (difference != 0) return difference < 0
        }
        return false
    }

    /**
     * Step 4 of the sign-in chain: the NCM address of the user's shard. LoginActivity makes it the
     * settings base URL and goes on with getCookiesFromNCMUrl.
     */
    fun fetchNCMUrl() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) return
        getNetworkDataManager().getShardData()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val ncmUrl = response.body()?.getUrl()
                if (response.isSuccessful && !ncmUrl.isNullOrEmpty()) {
                    mNcmUrlResult.value = ncmUrl
                } else {
                    mOnSwitchAccountError.value = true
                }
            }, { mOnSwitchAccountError.value = true })
    }

    /**
     * Opens the NCM address (getSettings requests SettingUiSingleton's URL) so its session
     * cookies join the cookie jar. The observer goes on with the settings request whatever this
     * reports.
     */
    fun getCookiesFromNCMUrl() {
        getNetworkDataManager().getSettings()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mCookieFromNcmUrlResult.value = InMemoryCookieJar.hasCookies },
                { mCookieFromNcmUrlResult.value = InMemoryCookieJar.hasCookies })
    }

    /**
     * Loads the service hosts of the current stack (ui_settings) into SettingUiSingleton before
     * the result is posted.
     */
    fun sendSettingUiRequest() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) return
        getNetworkDataManager().getSettingUi()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val responseObject = response.body()?.string()?.let { JSONObject(it) }
                val result = SettingsApiResult(responseObject, response.code())
                SettingUiSingleton.getInstance().setSettingUiDataList(result.getBaseUrls())
                mSettingsUiResult.value = result
            }, { mOnSwitchAccountError.value = true })
    }

    /**
     * The signed-in user with its authorizations (users/self). A failed request posts a failed
     * result, which sends the form back.
     */
    fun sendSelfRequest() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) return
        getNetworkDataManager().getUserSelf()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val responseObject = response.body()?.string()?.let { JSONObject(it) }
                mUserSelfResult.value = UserSelfApiResult(responseObject, response.code())
            }, { mUserSelfResult.value = UserSelfApiResult(null, 0) })
    }

    /**
     * Signs in to NCM with the session cookies; the result carries the user data and session
     * length. A failed request posts a failed result.
     */
    fun sendRomeLoginRequest() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) return
        getNetworkDataManager().romeLogin()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val responseObject = response.body()?.string()?.let { JSONObject(it) }
                mRomeLoginData.value = RomeLoginApiResult(responseObject, response.code())
            }, { mRomeLoginData.value = RomeLoginApiResult(null, 0) })
    }

    /**
     * Keeps the server session alive. keepAliveError is false after a successful answer and true
     * after any other, which logs out on the signed-in screens.
     */
    fun sendKeepAliveRequest() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) return
        getNetworkDataManager().keepAlive()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> mKeepAliveError.value = !response.isSuccessful },
                { mKeepAliveError.value = true })
    }

    /**
     * Ends the server session behind a progress dialog. Any outcome is posted (null when the
     * request failed), and BaseActivity logs out locally on each.
     */
    fun sendLogoutRequest() {
        mProgressBarResult.value = true
        getNetworkDataManager().logout()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val responseObject = response.body()?.string()?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
                mProgressBarResult.value = false
                mLogoutResult.value = LogoutApiResult(responseObject, response.code())
            }, {
                mProgressBarResult.value = false
                mLogoutResult.value = null
            })
    }
}
