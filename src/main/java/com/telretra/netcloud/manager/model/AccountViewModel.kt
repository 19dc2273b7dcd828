/*
 * Backs the account screens: assigning system and custom roles, the users list and its per-user
 * actions, the add-user and add-to-NCM wizard, and the sign-in and session chain. Coroutine-based
 * calls report by setting _uiState to an Action, and RxJava-based calls post into one
 * MutableLiveData per request, each returned by a getter. NcmUtils.roles is the shared role table.
 * getRolesInformation fills it with system roles and fetchCustomRoles adds custom ones, and
 * systemRolesList, getRoleId, addRoleToExistingUsers and editPermission look names up in it. So
 * both loads must finish before a pick can be resolved. Most requests take the tenant and account
 * from the "Tenant id" and "Account id" preferences.
 */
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
import app.error.ErrorWrapper
import app.role.AssignRoleUseCase
import app.role.RoleAssigner
import com.telretra.domain.model.selectusers.response.SelectExistingUser
import org.koin.core.component.KoinComponent
import android.util.Patterns
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import app.access.CustomRole
import app.accountstate.AccountUiState
import app.role.RemoveRoleUseCase
import app.role.FetchCustomRolesUseCase
import callbacks2.ListResultCallback
import callbacks2.SuccessCallback
import com.telretra.domain.model.addCollaborator.request.Account
import com.telretra.domain.model.addCollaborator.request.AccountData
import com.telretra.domain.model.addCollaborator.request.AddColaboratorAttributes
import com.telretra.domain.model.addCollaborator.request.AddColaboratorData
import com.telretra.domain.model.addCollaborator.request.AddColaboratorRequest
import com.telretra.domain.model.addCollaborator.request.Relationship
import com.telretra.domain.model.addCollaborator.request.Role
import com.telretra.domain.model.addCollaborator.request.RoleData
import com.telretra.domain.model.addCollaborator.response.AddColaboratorResponse
import com.telretra.domain.model.addUser.request.AddUserData
import com.telretra.domain.model.addUser.request.AddUserRequest
import com.telretra.domain.model.addUser.request.AddUserRequestAttributes
import com.telretra.domain.model.addUser.resposne.AddUserResponse
import com.telretra.domain.model.foreignAuthorizations.request.ForeignAuthorizationRequest
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.api.AccountSettingsApiResult
import com.telretra.netcloud.manager.api.AccountUsersApiResult
import com.telretra.netcloud.manager.api.ClearMFAApiResult
import com.telretra.netcloud.manager.api.EnableDisableApiResult
import com.telretra.netcloud.manager.api.ResendInviteApiResult
import com.telretra.netcloud.manager.api.UnlockApiResult
import com.telretra.netcloud.manager.util.PermissionUtils
import customroles.request.ActorRelationShips
import customroles.request.AssignUpdateRoleData
import customroles.request.AuthPolicyRelationShips
import customroles.request.CustomRoleRelationShips
import customroles.request.DataTypes
import customroles.request.DeleteAuthActorRequest
import customroles.request.FetchCustomRolesRequest
import customroles.request.IncludedItem
import customroles.request.MoveAccountUserData
import customroles.request.MoveAccountUserRelationships
import customroles.request.MoveUserIncludedAttributes
import customroles.request.MoveUserToSubAccountRequest
import customroles.request.NCMAuthorizationRelationShips
import customroles.request.NCMRelationShips
import customroles.request.RelationShipsData
import customroles.request.TenantAccountRequest
import customroles.request.TenantRelationShips
import customroles.request.UserAttributes
import customroles.response.DataItem
import customroles.response.RelationshipItem
import data.RequestData
import http.HttpMethod
import okhttp3.ResponseBody

/**
 * Results reach the screens through two channels: the Action in _uiState for the role and wizard
 * flows, and the MutableLiveData fields for the list actions and the sign-in chain.
 */
class AccountViewModel : BaseViewModel<Any, Any>(), KoinComponent {
    /**
     * Koin provides the custom-role use cases on first use (InjectAssignRoleUseCase, InjectRoleAssigner).
     */
    private val assignCustomRoleUseCase: AssignRoleUseCase by lazy(InjectAssignRoleUseCase(this, null, null))
    /**
     * Used by assignCustomRole, which editPermission calls when the user already has an auth
     * actor, so the request updates that actor rather than creating a new one.
     */
    private val roleAssigner: RoleAssigner by lazy(InjectRoleAssigner(this, null, null))
    /**
     * Used only by fetchCustomRoles.
     */
    private val fetchCustomRolesUseCase: FetchCustomRolesUseCase by lazy(InjectFetchCustomRolesUseCase(this, null, null))
    /**
     * Used only by editPermission, to delete a user's auth actor before a system role is set.
     */
    private val removeRoleUseCase: RemoveRoleUseCase by lazy(InjectRemoveRoleUseCase(this, null, null))

    /**
     * Users of this account offered by "Select from Existing Account" (getSelectFromExistingUsers);
     * a state list, so the screen shows them when they arrive.
     */
    val selectedUserList = mutableStateListOf<SelectExistingUser>()


    /**
     * Holds the last Action for the screen; resetUiState puts it back to null once the screen has
     * handled it.
     */
    internal val _uiState = MutableStateFlow<Action?>(null)
    /**
     * The same flow as _uiState, typed as mutable, so callers can also write to it.
     */
    val uiState: MutableStateFlow<Action?> = _uiState


    /**
     * Action.Back is posted before the request starts. ShowMessage titled "User" or Success then
     * replaces it when the use case reports back. Passing viewModelScope ties the request to this
     * view model's lifetime.
     */
    fun callAssignCustomRoleApi(request: AssignUpdateCustomRoleRequest) {
        viewModelScope.launch {
            _uiState.value = Action.Back
            assignCustomRoleUseCase.execute(
                request,
                viewModelScope,
                object : ApiCallback {
                    override fun onFailure(message: String, statusCode: Int) {
                        _uiState.value = Action.ShowMessage(message, "User")
                    }

                    override fun onSuccess(response: RoleAssignResponse) {
                        _uiState.value = Action.Success("Success", emptyList<Any>(), true)
                    }
                }
            )
        }
    }


    /**
     * Sets a system role on an authorization. roleId is a role path such as the "/api/v1/roles/…/"
     * strings its callers build, and userId goes to addRole as its second argument. A new MoveApi
     * and repository are built for each call.
     */
    fun changeRole(roleId: String, accountId: String?, myAuthorizationId: String?, userId: String) {
        viewModelScope.launch {
            val api = MoveApi(AccountRemoteRepository())

            // myAuthorizationId must be numeric text or null: "42" becomes 42, null passes null,
            // and any other text makes toInt throw.
            val changeRolesRequest =
                AddRoleRequest(roleId, accountId, myAuthorizationId?.toInt())
            val result =
                api.addRole(changeRolesRequest, userId)
            // Success posts the three-argument Success; Error is shown under the "Edit" title. Any
            // other Result posts nothing.
            if (result is Result.Success) {
                _uiState.value = Action.Success("Success", emptyList<Any>(), true)
            } else if (result is Result.Error) {
                showPellaLioError(result)
            }
        }
    }

    /**
     * Reports under the title "Edit", where callAssignCustomRoleApi's anonymous callback uses
     * "User"; both post the same Success.
     */
    private inner class RoleEditCallback : ApiCallback {

        override fun onFailure(message: String, statusCode: Int) {
            _uiState.value = Action.ShowMessage(message, "Edit")
        }

        override fun onSuccess(response: RoleAssignResponse) {
            _uiState.value = Action.Success("Success", emptyList<Any>(), true)
        }
    }


    /**
     * The callback assignCustomRole hands to roleAssigner: a failure is shown titled "Edit", and a
     * success posts the same Success as the other role calls.
     */
    private inner class CustomRoleEditCallback : CustomRoleCallback {
        override fun onFailure(message: String, statusCode: Int) {
            _uiState.value = Action.ShowMessage(message, "Edit")
        }

        override fun onSuccess(response: UpdatedCustomRole) {
            _uiState.value = Action.Success("Success", emptyList<Any>(), true)
        }
    }

    /**
     * Updates an existing auth actor; editPermission puts that actor's id into the request data
     * before calling here. Back is posted first, as in callAssignCustomRoleApi.
     */
    private fun assignCustomRole(request: AssignUpdateCustomRoleRequest) {
        _uiState.value = Action.Back

        roleAssigner.assignRole(
            request,
            viewModelScope,
            CustomRoleEditCallback()
        )
    }


    /**
     * The text shown for a failed accounts request: the server's message (title names the action).
     */
    fun loginError(errorWrapper: ErrorWrapper, title: String): String = errorWrapper.errorMessage

    /**
     * Both the title passed to loginError and the Action's title are "Edit". So a failed
     * changeRole shows "Edit" even when it was started from the add-to-NCM flow.
     */
    private fun showPellaLioError(result: Result.Error) {
        _uiState.value = Action.ShowMessage(loginError(result.errorWrapper, "Edit"), "Edit")
    }

    /**
     * Adds one SYSTEM entry to NcmUtils.roles for each of five server role names found in the
     * answer. A role that is missing, or has no id, is skipped, and systemRolesList then leaves it
     * out of the picker. Entries are appended; nothing here removes earlier ones. A failed request
     * adds nothing.
     */
    fun getRolesInformation(getRolesUseCase: MoveApi, accountId: String) {
        viewModelScope.launch {
            // The first request's result is not used; only the second one is evaluated.
            getRolesUseCase.getRoles(accountId)
            val result = getRolesUseCase.getRoles(accountId)
            if (result is Result.Success) {
                result.data?.let { response ->
                    response.let {
                        // firstOrNull takes the first role with the name, so a repeated name adds
                        // only one entry.
                        val adminRole = it.data?.firstOrNull { role -> role.name == "admin" }
                        val readOnlyRole =
                            it.data?.firstOrNull { role -> role.name == "read_only" }
                        val readOnlyDiagnosticsRole =
                            it.data?.firstOrNull { role -> role.name == AppConstants.READ_ONLY_DIAGNOSTIC_KEY }
                        val fullAccessRoles =
                            it.data?.firstOrNull { role -> role.name == "full_access" }
                        val noAccessRoles =
                            it.data?.firstOrNull { role -> role.name == AppConstants.BASIC_USER_KEY }
                        // For example, an "admin" role with id X becomes
                        // NCMPermissionsRole(ROLE_ADMINISTRATOR, X, SYSTEM); the local display
                        // name replaces the server name.
                        adminRole?.let {
                            adminRole.id?.let { adminRoleId ->
                                NcmUtils.roles.add(
                                    NCMPermissionsRole(
                                        AppConstants.ROLE_ADMINISTRATOR,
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
                                        AppConstants.ROLE_FULL_ACCESS,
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
                                        AppConstants.ROLE_DIAGNOSTIC,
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
                                        AppConstants.ROLE_READ_ONLY,
                                        guestRoleId,
                                        NCMPermissionsRoleType.SYSTEM
                                    )
                                )
                            }
                        }
                        // Matched by BASIC_USER_KEY but stored under ROLE_NO_ACCESS, the name that
                        // getRoleId and selectedPermission use.
                        noAccessRoles?.let {
                            noAccessRoles.id?.let { noAccessRoleId ->
                                NcmUtils.roles.add(
                                    NCMPermissionsRole(
                                        AppConstants.ROLE_NO_ACCESS,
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

    /**
     * Loads the users the existing-account picker offers. The custom-roles feature flag goes to
     * the request as hasCustomRole.
     */
    fun getSelectFromExistingUsers(accountId: String) {
        viewModelScope.launch {
            val api = MoveApi(AccountRemoteRepository())
            val hasCustomRole = FeatureBindingConfig.hasCustomRolesFeature()
            // A Success with null data or null list posts nothing, so the screen keeps what it
            // had.
            val result = api.getSelectExistingUsers(accountId, hasCustomRole)
            if (result is Result.Success) {
                result.data?.let { response ->
                    response.data?.let {
                        // The users are appended without clearing, and nulls are dropped here. The
                        // Action below carries the unfiltered list.
                        selectedUserList.addAll(it.filterNotNull())
                        _uiState.value = Action.Success("Existing_user-success", it)
                    }
                }
            } else if (result is Result.Error) {
                // loginError ignores the title, so the message text is the server's and only the
                // Action's title names the screen.
                val errorMessage: String = loginError(result.errorWrapper, "Select from Existing Account")
                _uiState.value = Action.ShowMessage(errorMessage, "Select from Existing Account")
            }
        }
    }

    /**
     * Stores the tenant's system administrator e-mail in preferences. If the request fails or
     * NcmUtils.getEmail finds none, nothing is written and any earlier stored e-mail stays.
     */
    fun getSystemAdminEmail(tenantId: String) {
        viewModelScope.launch {
            val api = MoveApi(AccountRemoteRepository())
            val result = api.getSystemAdmin(tenantId)
            if (result is Result.Success) {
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

    // ─── Accounts: users list, user details actions and the NCM permissions host ───

    /**
     * The system administrator's e-mail, shown by the add-user wizard where a user may not add
     * permissions.
     */
    var adminEmail: String = ""

    /**
     * Set when an edited role was saved, so the NCM users list reloads when the editor closes.
     */
    var onRoleChanged = false

    /**
     * One field per request, each holding that request's latest result; the getters below hand out
     * the mutable instance, and observers react to every value posted.
     */
    private val mAccountSettings = MutableLiveData<AccountSettingsApiResult>()
    private val mAccountUsersResult = MutableLiveData<AccountUsersApiResult>()
    private val mEnableDisableResult = MutableLiveData<EnableDisableApiResult>()
    private val mResendResult = MutableLiveData<ResendInviteApiResult>()
    private val mUnlockResult = MutableLiveData<UnlockApiResult>()
    private val mClearMFAResult = MutableLiveData<ClearMFAApiResult?>()
    private val mNotifyEditUserResponse = MutableLiveData<AddUserResponse?>()
    private val mNotifyDeleteUserResponse = MutableLiveData<AddUserResponse?>()
    private val mNotifyEditCollaboratorResponse = MutableLiveData<AddColaboratorResponse?>()
    private val mNotifyDeleteCollaboratorResponse = MutableLiveData<AddColaboratorResponse?>()
    private val mProgressBarView = MutableLiveData<Boolean>()
    private val mViewPagerLiveData = MutableLiveData<RequestData>()

    /**
     * The text of the last failed edit; null shows the screen's own message.
     */
    var userDetailsErrorResId: Int? = null

    /**
     * Each getter returns the backing MutableLiveData itself, so a screen can observe it and also
     * clear or set it.
     */
    fun getAccountSettings(): MutableLiveData<AccountSettingsApiResult> = mAccountSettings
    fun getAccountUsersResult(): MutableLiveData<AccountUsersApiResult> = mAccountUsersResult
    fun getEnableDisableResult(): MutableLiveData<EnableDisableApiResult> = mEnableDisableResult
    fun getResendResult(): MutableLiveData<ResendInviteApiResult> = mResendResult
    fun getUnlockResult(): MutableLiveData<UnlockApiResult> = mUnlockResult
    fun getClearMFAResult(): MutableLiveData<ClearMFAApiResult?> = mClearMFAResult
    fun getNotifyEditUserResponse(): MutableLiveData<AddUserResponse?> = mNotifyEditUserResponse
    fun getNotifyDeleteUserResponse(): MutableLiveData<AddUserResponse?> = mNotifyDeleteUserResponse
    fun getNotifyEditCollaboratorResponse(): MutableLiveData<AddColaboratorResponse?> = mNotifyEditCollaboratorResponse
    fun getNotifyDeleteCollaboratorResponse(): MutableLiveData<AddColaboratorResponse?> = mNotifyDeleteCollaboratorResponse
    fun getProgressBarView(): MutableLiveData<Boolean> = mProgressBarView
    fun getViewPagerLiveDataObserver(): MutableLiveData<RequestData> = mViewPagerLiveData

    /**
     * Shows (VISIBLE, GONE) or hides (GONE, VISIBLE) the accounts pager against the permission
     * editor's container.
     */
    fun enableViewPage(contentVisibility: Int, footerVisibility: Int) {
        // For example, (VISIBLE, GONE) shows the pager and hides the editor container.
        mViewPagerLiveData.value = RequestData(contentVisibility, footerVisibility)
    }

    /**
     * The account's settings; the users list takes the system administrator (contact) and the
     * enhanced-security flag from them.
     */
    fun sendAccountSettingsRequest() {
        // Offline and not mocked means an early return: nothing is posted, so observers keep their
        // last value.
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) return
        getNetworkDataManager().fetchAccountSettings()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val responseObject = response.body()?.string()?.let { JSONObject(it) }
                // The HTTP code goes along with the object, so the observer can tell a failed
                // answer from a parsed one.
                mAccountSettings.value = AccountSettingsApiResult(responseObject, response.code())
            }, SendAccountSettingsRequestErrorHandler)
    }

    /**
     * First page of the account's users, filtered by search text and status ("all", "enabled",
     * "disabled").
     */
    fun sendAccountUsersRequest(limit: Int, offset: Int, search: String?, status: String?) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) return
        // limit and offset set the page window; search and status may be null.
        getNetworkDataManager().getUsers(limit, offset, search, status)
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> postAccountUsers(response) }, SendAccountUsersRequestErrorHandler)
    }

    /**
     * The next page, from the previous page's next link.
     */
    fun sendAccountUsersRequest(nextUrl: String) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) return
        // nextUrl is requested as given, without adding the search or status filters.
        getNetworkDataManager().getUsersFromUrl(nextUrl)
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> postAccountUsers(response) }, SendAccountUsersNextPageRequestErrorHandler)
    }

    /**
     * Both page requests post here. Observers cannot tell a first page from a next page by the
     * value, so appending or replacing is up to the screen.
     */
    private fun postAccountUsers(response: Response<ResponseBody>) {
        val responseObject = response.body()?.string()?.let { JSONObject(it) }
        mAccountUsersResult.value = AccountUsersApiResult(responseObject, response.code())
    }

    /**
     * Saves the user with the requested active state; the screen flips it back when this fails.
     */
    fun sendEnableDisableRequest(user: AccountUserData, active: Boolean) {
        // The user object is changed in place before the request. The list item therefore already
        // shows the new state, and a failure leaves it changed until the screen sets it back.
        user.setActive(active)
        getNetworkDataManager().updateUser(user)
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val responseObject = response.body()?.string()?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
                mEnableDisableResult.value = EnableDisableApiResult(responseObject, response.code())
            }, SendEnableDisableRequestErrorHandler)
    }

    /**
     * Asks the server to send the user's invitation again and posts the code with the parsed body,
     * or null for a blank body.
     */
    fun sendResendInviteRequest(userId: String) {
        getNetworkDataManager().resendInvitation(userId)
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val responseObject = response.body()?.string()?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
                mResendResult.value = ResendInviteApiResult(responseObject, response.code())
            }, SendResendInviteRequestErrorHandler)
    }

    /**
     * Saves the user as no longer locked.
     */
    fun sendUnlockRequest(user: AccountUserData) {
        // Only the locked flag is changed before the profile is saved; the other fields are sent
        // as the object holds them.
        user.setLocked(false)
        getNetworkDataManager().updateUserProfile(user)
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val responseObject = response.body()?.string()?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
                mUnlockResult.value = UnlockApiResult(responseObject, response.code())
            }, SendUnlockRequestErrorHandler)
    }

    /**
     * Looks up the user's MFA factors; SendClearMfaRequestHandler deletes the first one.
     */
    fun sendClearMFARequest(userId: String) {
        // The same manager instance goes to SendClearMfaRequestHandler, so the follow-up delete
        // uses it too. A failed lookup posts null to mClearMFAResult.
        val networkDataManager = getNetworkDataManager()
        networkDataManager.getUserDetailsByUserId(userId)
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SendClearMfaRequestHandler(networkDataManager, this), { mClearMFAResult.value = null })
    }

    /**
     * Saves the edited names and e-mail (users) or e-mail and admin permission (collaborators,
     * through their authorization).
     */
    fun editService(firstName: String, lastName: String, email: String, authIdForAS: Boolean, user: AccountUserData) {
        // The progress bar is shown here and hidden after either branch has posted its result.
        mProgressBarView.value = true
        viewModelScope.launch {
            val api = AccountRemoteRepository()
            // A collaborator is edited through its first authorization; with no authorizations the
            // id is null. The first and last names are not sent for a collaborator.
            if (user.isCollaborator()) {
                val result = api.addCollaborator(getCollaboratorRequest(user.authList.firstOrNull(), email, authIdForAS), HttpMethod.PUT)
                mNotifyEditCollaboratorResponse.value = (result as? Result.Success)?.data as? AddColaboratorResponse
            } else {
                // The login, tenant, last login, state flags and applications are copied from the
                // user, so only the names, e-mail and admin/user type change. authIdForAS true
                // sends "admin".
                val attributes = AddUserRequestAttributes(null, user.login, email, null, firstName, lastName, user.tenantId,
                    if (authIdForAS) "admin" else "user", user.lastLoginUnadjusted, user.isActive(), user.isLocked(),
                    user.isFederated(), user.mfaEnabled(), user.applications)
                val result = api.addUser(AddUserRequest(AddUserData(attributes, "users", user.userId)), HttpMethod.PUT)
                // Set only when the edit failed with the exact message "User already exists". For
                // example, that error gives R.string.user_already_exists; any other error, or a
                // success, gives null.
                userDetailsErrorResId = if (result is Result.Error) R.string.user_already_exists.takeIf {
                    result.errorWrapper.errorMessage == "User already exists" } else null
                // A failure, or a Success whose data is not an AddUserResponse, posts null, which
                // observers take as failure.
                mNotifyEditUserResponse.value = (result as? Result.Success)?.data as? AddUserResponse
            }
            mProgressBarView.value = false
        }
    }

    /**
     * Deletes the user, or for a collaborator its authorization in this account.
     */
    fun deleteService(user: AccountUserData) {
        // Unlike editService, no progress bar is shown. A collaborator's authorization is deleted
        // with isAdmin false. A user is deleted by id alone, with no attributes.
        viewModelScope.launch {
            val api = AccountRemoteRepository()
            if (user.isCollaborator()) {
                val result = api.addCollaborator(getCollaboratorRequest(user.authList.firstOrNull(), user.email, false), HttpMethod.DELETE)
                mNotifyDeleteCollaboratorResponse.value = (result as? Result.Success)?.data as? AddColaboratorResponse
            } else {
                val result = api.addUser(AddUserRequest(AddUserData(null, "users", user.userId)), HttpMethod.DELETE)
                mNotifyDeleteUserResponse.value = (result as? Result.Success)?.data as? AddUserResponse
            }
        }
    }

    /**
     * A collaborator's authorization in this tenant: "admin" with the account permission, else
     * "user".
     */
    private fun getCollaboratorRequest(authorizationId: String?, email: String, isAdmin: Boolean): AddColaboratorRequest {
        // Read on each call; an unset preference gives "", which then goes into the account
        // relationship.
        val tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "")
        // A null authorizationId builds a request for a new authorization (addCollaborator's
        // POST); edit and delete pass the existing id.
        return AddColaboratorRequest(AddColaboratorData(authorizationId, AddColaboratorAttributes(email, true),
            Relationship(Role(RoleData("roles", if (isAdmin) "admin" else "user")), Account(AccountData("accounts", tenantId))),
            "authorizations"))
    }

    // ─── Add-user wizard (user, collaborator) and the add-user-to-NCM flow ───

    val firstName = mutableStateOf(TextFieldValue())
    val lastName = mutableStateOf(TextFieldValue())
    val userEmailId = mutableStateOf(TextFieldValue())
    val collaboratorEmailId = mutableStateOf(TextFieldValue())
    val isErrorUserName = mutableStateOf(false)
    val isErrorLastName = mutableStateOf(false)
    val isErrorEmail = mutableStateOf(false)
    val isErrorCollaboratorName = mutableStateOf(false)
    /**
     * userFieldValidations compares selectedType with the literal "Collaborator", so this entry's
     * text and that check must stay equal.
     */
    val userTypes = listOf("User", "Collaborator")
    val selectedType = mutableStateOf(userTypes[0])

    /**
     * The "add/edit users" permission of step 1.
     */
    val isAdmin = mutableStateOf(false)
    /**
     * existingUserValidation treats entry 0 as the existing-user branch, and its text is also the
     * title getSelectFromExistingUsers shows errors under.
     */
    val ncmScreenTypes = listOf("Select from Existing Account", "Select from Another NCM Account")
    val selectedNCMScreenTypes = mutableStateOf(ncmScreenTypes[0])
    /**
     * The placeholder stays until the picker sets a user. existingUserValidation checks its id,
     * and addRoleToExistingUsers sends its fields.
     */
    val selectedUser = mutableStateOf(SelectExistingUser("", "", null))
    /**
     * Holds a role name, not an id. It is resolved against NcmUtils.roles by
     * addRoleToExistingUsers and getRoleId, and starts at No Access.
     */
    val selectedPermission = MutableStateFlow(AppConstants.ROLE_NO_ACCESS)

    /**
     * The account the NCM flow adds to; the signed-in account when not set.
     */
    val subaccountId = mutableStateOf(PreferenceUtil.getIns().getStoredString("Account id", ""))
    /**
     * Set by updatePermissionTypes and read back by isFromNcmScreen.
     */
    private var fromNcmScreen = false

    /**
     * The account's system roles in picker order, by name.
     */
    val systemRolesList: List<String>
        get() = listOf(AppConstants.ROLE_ADMINISTRATOR, AppConstants.ROLE_FULL_ACCESS, AppConstants.ROLE_DIAGNOSTIC,
            AppConstants.ROLE_READ_ONLY, AppConstants.ROLE_NO_ACCESS)
            .filter { name -> NcmUtils.roles.any { it.name == name && it.type == NCMPermissionsRoleType.SYSTEM } }
    /**
     * A plain list, not Compose state: fetchCustomRoles replaces its contents, and a screen sees
     * them only when it reads the list again.
     */
    val customRolesList = mutableListOf<String>()

    /**
     * A tenant administrator (SSO admin or root admin) may pick custom roles and search.
     */
    val isAdminUser: Boolean get() = PermissionUtils.showUsersTab()
    /**
     * Set by fetchCustomRoles to ToggleFlag(true) when the user is a tenant or NCM role admin.
     */
    val isAdminUserState = MutableStateFlow<Action?>(null)

    fun isNCMRoleAdmin(): Boolean = PermissionUtils.shouldShowNCMPermissionTab()

    fun isFromNcmScreen(): Boolean = fromNcmScreen

    fun updatePermissionTypes(isFromNcm: Boolean) {
        fromNcmScreen = isFromNcm
    }

    fun resetUiState() {
        // Clears the Action so a later flow starts from nothing pending.
        _uiState.value = null
    }

    /**
     * Step 1 checks: SetCount(1) e-mail, 2 first name, 3 last name, 4 collaborator e-mail. The
     * first failing field is marked and reported.
     */
    fun userFieldValidations(firstName: String, lastName: String, email: String): Boolean {
        // For a collaborator, the parameters are ignored and only the trimmed collaboratorEmailId
        // is checked.
        if (selectedType.value == "Collaborator") {
            val valid = Patterns.EMAIL_ADDRESS.matcher(collaboratorEmailId.value.text.trim()).matches()
            isErrorCollaboratorName.value = !valid
            if (!valid) _uiState.value = Action.SetCount(4)
            return valid
        }
        // Checked in order: first name, last name, then e-mail. For example, ("Ann", "", "bad")
        // gives 3, because the empty last name is found before the bad e-mail. The e-mail is not
        // trimmed here.
        val code = when {
            firstName.isEmpty() -> 2
            lastName.isEmpty() -> 3
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> 1
            else -> 0
        }
        // All three flags are rewritten on every call, so a field fixed since the last try loses
        // its error mark.
        isErrorUserName.value = code == 2
        isErrorLastName.value = code == 3
        isErrorEmail.value = code == 1
        if (code != 0) _uiState.value = Action.SetCount(code)
        return code == 0
    }

    /**
     * Next on the add-to-NCM screen: an existing user must be picked, or another account's
     * username entered (SetCount(7)).
     */
    fun existingUserValidation(): Boolean {
        // The existing-user branch neither marks an error nor posts SetCount; without a picked
        // user it just returns false.
        if (selectedNCMScreenTypes.value == ncmScreenTypes[0]) {
            return selectedUser.value.id?.isNotEmpty() == true
        }
        val valid = collaboratorEmailId.value.text.trim().isNotEmpty()
        isErrorCollaboratorName.value = !valid
        if (!valid) _uiState.value = Action.SetCount(7)
        return valid
    }

    /**
     * The tenant's custom roles (auth policies), with the custom-roles feature only. Their names
     * join NcmUtils.roles so a pick can be told from a system role.
     */
    fun fetchCustomRoles() {
        // Posted before the feature check, so the screen learns the admin state even when custom
        // roles are off.
        isAdminUserState.value = Action.ToggleFlag(isAdminUser || isNCMRoleAdmin(), null)
        if (!FeatureBindingConfig.hasCustomRolesFeature()) return
        // Both ids come from preferences and default to "" when unset.
        val request = FetchCustomRolesRequest(PreferenceUtil.getIns().getStoredString("Tenant id", ""),
            PreferenceUtil.getIns().getStoredString("Account id", ""))
        fetchCustomRolesUseCase.execute(request, viewModelScope, object : ListResultCallback {
            override fun onSuccess(data: List<*>) {
                // Items that are not CustomRole are dropped.
                val customRoles = data.filterIsInstance<CustomRole>()
                // The name list is replaced on each success, while NcmUtils.roles only gains
                // entries.
                customRolesList.clear()
                customRolesList.addAll(customRoles.map { it.roleName })
                customRoles.forEach { NcmUtils.roles.add(NCMPermissionsRole(it.roleName, it.id, NCMPermissionsRoleType.CUSTOM)) }
            }

            // A failure changes nothing, so customRolesList keeps its previous names.
            override fun onFailure(message: String, retryDelay: Int) {}
        })
    }

    /**
     * The role path of a system role name; a custom role is given No Access in NCM.
     */
    fun getRoleId(roleName: String): String {
        // For example, a custom name such as "Ops" resolves through ROLE_NO_ACCESS. A system name
        // is passed to NcmUtils.getRoleIndex as it is, and the result is used as text inside
        // "/api/v1/roles/…/".
        val isCustom = NcmUtils.roles.any { it.name == roleName && it.type == NCMPermissionsRoleType.CUSTOM }
        return NcmUtils.getRoleIndex(if (isCustom) AppConstants.ROLE_NO_ACCESS else roleName).toString()
    }

    /**
     * An auth actor giving userName the custom role in the account, tied to its NCM authorization;
     * the role goes along as included, where the answer's role name is read from.
     */
    fun getAssignCustomRoleRequestForExistingUsers(customRole: NCMPermissionsRole, accountId: String, userName: String,
                                                   authorizationId: String): AssignUpdateCustomRoleRequest {
        // tenantId and parentAccount come from preferences, while accountId is the (sub-)account
        // the role applies to; the request carries both.
        val tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "")
        val parentAccount = PreferenceUtil.getIns().getStoredString("Account id", "")
        // Links the auth actor to the tenant, the target NCM account, the custom role (auth
        // policy), the user by name, and the user's NCM authorization.
        val relationships = CustomRoleRelationShips(
            TenantRelationShips(RelationShipsData(DataTypes.TENANTS, tenantId)),
            NCMRelationShips(RelationShipsData(DataTypes.NCM_ACCOUNTS, accountId)),
            AuthPolicyRelationShips(RelationShipsData(DataTypes.AUTH_POLICIES, customRole.id)),
            ActorRelationShips(RelationShipsData(DataTypes.ACTORS, userName)),
            NCMAuthorizationRelationShips(RelationShipsData(DataTypes.NCM_AUTHORIZATIONS, authorizationId)))
        // The data has no id, so the request creates an auth actor; editPermission copies an
        // existing actor's id in to update one instead.
        return AssignUpdateCustomRoleRequest(AssignUpdateRoleData(UserAttributes(userName), relationships, DataTypes.AUTH_ACTORS),
            listOf(IncludedItem(customRole.id, DataTypes.AUTH_POLICIES, MoveUserIncludedAttributes(null, null, customRole.name, null))),
            TenantAccountRequest(tenantId, parentAccount))
    }

    /**
     * Step 2 of a new user: creates the user, then gives its new NCM authorization the role.
     */
    fun addUser() {
        // Back is posted before the request. The trimmed e-mail serves as both login and e-mail,
        // and isAdmin picks "admin" or "user". A new user is active, unlocked, not federated,
        // without MFA and with no applications.
        _uiState.value = Action.Back
        viewModelScope.launch {
            val email = userEmailId.value.text.trim()
            val attributes = AddUserRequestAttributes(null, email, email, null, firstName.value.text.trim(),
                lastName.value.text.trim(), PreferenceUtil.getIns().getStoredString("Tenant id", ""),
                if (isAdmin.value) "admin" else "user", null, true, false, false, false, listOf())
            val result = AccountRemoteRepository().addUser(AddUserRequest(AddUserData(attributes, "users", null)), HttpMethod.POST)
            // Only an Error stops the flow; any other result goes on to getUserAuthorization with
            // the target account and the e-mail.
            if (result is Result.Error) {
                _uiState.value = Action.ShowMessage(loginError(result.errorWrapper, "User"), "User")
            } else {
                getUserAuthorization(subaccountId.value, email)
            }
        }
    }

    /**
     * Step 2 of a collaborator: authorizes the e-mail in this tenant, then gives the role.
     */
    fun addCollaborator() {
        // Posts Back first, then creates a new authorization (null id) for the trimmed e-mail,
        // with admin or user from isAdmin.
        _uiState.value = Action.Back
        viewModelScope.launch {
            val email = collaboratorEmailId.value.text.trim()
            val result = AccountRemoteRepository().addCollaborator(getCollaboratorRequest(null, email, isAdmin.value), HttpMethod.POST)
            if (result is Result.Error) {
                _uiState.value = Action.ShowMessage(loginError(result.errorWrapper, "Collaborator"), "Collaborator")
            } else {
                getUserAuthorization(subaccountId.value, email)
            }
        }
    }

    /**
     * A user of this account picked from the list gets the role on its authorization.
     */
    fun addRoleToExistingUsers() {
        // The picked user's authorization id goes in as the NCM authorization and its username as
        // the actor; missing values are sent as "".
        val user = selectedUser.value
        val customRole = NcmUtils.roles.find { it.name == selectedPermission.value && it.type == NCMPermissionsRoleType.CUSTOM }
        if (customRole != null) {
            callAssignCustomRoleApi(getAssignCustomRoleRequestForExistingUsers(customRole, subaccountId.value,
                user.user?.username.orEmpty(), user.id.orEmpty()))
        } else {
            _uiState.value = Action.Back
            // The system branch sends the picked user's account and authorization id, with
            // subaccountId as addRole's second argument. For example, ROLE_READ_ONLY becomes
            // "/api/v1/roles/<getRoleId(ROLE_READ_ONLY)>/".
            changeRole("/api/v1/roles/${getRoleId(selectedPermission.value)}/", user.account, user.id, subaccountId.value)
        }
    }

    /**
     * A user of another NCM account, by username, is authorized here, then given the role.
     */
    fun addRoleFromOtherAccountUsers() {
        // getRoleId gives a custom role the No Access path, so the foreign authorization is made
        // with that path when a custom role is picked.
        _uiState.value = Action.Back
        viewModelScope.launch {
            val userName = collaboratorEmailId.value.text.trim()
            val request = ForeignAuthorizationRequest("/api/v1/accounts/${subaccountId.value}/",
                "/api/v1/roles/${getRoleId(selectedPermission.value)}/", true, userName, subaccountId.value)
            // The username, target account path and role path travel together in one request; only
            // an Error stops the flow before getUserAuthorization.
            val result = AccountRemoteRepository().authorizeForeign(request)
            if (result is Result.Error) {
                _uiState.value = Action.ShowMessage(loginError(result.errorWrapper, "Collaborator"), "Collaborator")
            } else {
                getUserAuthorization(subaccountId.value, userName)
            }
        }
    }

    /**
     * Saves a changed role of an NCM user: a custom role creates or updates its auth actor; a
     * system role is set on the authorization, after removing a custom role the user had.
     */
    fun editPermission(id: String, authActorId: String?, oldRole: String, newRole: String, userName: String, accountId: String) {
        // An unchanged role posts Success without any request.
        if (oldRole == newRole) {
            _uiState.value = Action.Success("Success", emptyList<Any>())
            return
        }
        // Read from preferences; changeRole gets it as its second argument, while accountId
        // selects the account path.
        val parentAccount = PreferenceUtil.getIns().getStoredString("Account id", "")
        val customRole = NcmUtils.roles.find { it.name == newRole && it.type == NCMPermissionsRoleType.CUSTOM }
        if (customRole != null) {
            val request = getAssignCustomRoleRequestForExistingUsers(customRole, accountId, userName, id)
            // Without an auth actor a new one is created; with one, the same request is sent as an
            // update carrying that actor's id.
            if (authActorId.isNullOrEmpty()) callAssignCustomRoleApi(request)
            else assignCustomRole(request.copy(data = request.data.copy(id = authActorId)))
            return
        }
        _uiState.value = Action.Back
        // Kept as a lambda so it can run either at once or only after the old auth actor is
        // removed.
        val systemRole = {
            changeRole("/api/v1/roles/${getRoleId(newRole)}/", "/api/v1/accounts/$accountId/", id, parentAccount)
        }
        // No auth actor means no custom role to remove. Otherwise a failed removal shows its
        // message and the system role is not set.
        if (authActorId.isNullOrEmpty()) {
            systemRole()
        } else {
            val tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "")
            removeRoleUseCase.execute(DeleteAuthActorRequest(authActorId, parentAccount, tenantId), viewModelScope, object : SuccessCallback {
                override fun onSuccess() = systemRole()

                override fun onFailure(message: String, retryDelay: Int) {
                    _uiState.value = Action.ShowMessage(message, "Edit")
                }
            })
        }
    }

    /**
     * The request that moves a custom-role user's auth actor to the chosen (sub-)account.
     */
    fun getMoveUserRequest(customRoleInfo: AccountUiState.CustomRoleUserInfo, accountId: String): MoveUserToSubAccountRequest {
        // Same relationships as getAssignCustomRoleRequestForExistingUsers, with plain type
        // strings. The existing auth actor's id goes into the data (or "" when null), and nothing
        // is included.
        val tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "")
        val parentAccount = PreferenceUtil.getIns().getStoredString("Account id", "")
        val relationships = MoveAccountUserRelationships(
            RelationshipItem(DataItem(tenantId, "tenants")), RelationshipItem(DataItem(accountId, "ncm_accounts")),
            RelationshipItem(DataItem(customRoleInfo.authPolicyId, "auth_policies")),
            RelationshipItem(DataItem(customRoleInfo.userName, "actors")),
            RelationshipItem(DataItem(customRoleInfo.pellaLioId, "ncm_authorizations")))
        return MoveUserToSubAccountRequest(MoveAccountUserData(customRoleInfo.id.orEmpty(), null, relationships, DataTypes.AUTH_ACTORS),
            emptyList(), TenantAccountRequest(tenantId, parentAccount))
    }

    // ─── Sign-in, remote config and session: called by the splash, BaseActivity and LoginActivity ───

    /**
     * Credentials of the sign-in in progress; LoginActivity fills them from the form or from the
     * stored biometric credentials.
     */
    var mEmail: String? = ""
    var mPassword: String? = ""

    /**
     * LiveData for the sign-in chain; each getter below returns the mutable instance, as in the
     * accounts section.
     */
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
     * Java callers reach the Login.kt and SubmitMfaCode.kt calls here; the login client reports back
     * to the callback on the main thread.
     */
    fun login(loginCallback: LoginCallback, email: String, password: String, url: String) {
        // The call runs inside viewModelScope, so it is cancelled along with this view model.
        viewModelScope.launch { loginCallback.login(email, password, url) }
    }

    fun submitMfaCode(data: Data, loginCallback: LoginCallback, token: String, url: String) {
        viewModelScope.launch { loginCallback.submitMfaCode(data, token, url) }
    }

    /**
     * Writes the interim feature flags of remote config to the preferences the device screens
     * read.
     */
    fun storeConfigData() {
        // Parses the feature binding again on each call and stores four flags under fixed
        // preference keys.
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
        // Posts on every call: the parsed info when an update is required, otherwise null.
        val forceUpdateInfo = RemoteConfigUtils.parseVersionInfo()
        mFirebaseConfiguration.value =
            if (isOlderThan(installedVersion(), forceUpdateInfo.forceUpdateVersion)) forceUpdateInfo else null
    }

    /**
     * Writes the remaining flags of the interim feature bindings (the login and switch-account
     * flows) under their remote config names.
     */
    fun parseFirebaseRemoteConfigurationInfo() {
        // The two flows' flags go to the same PreferenceUtil store as storeConfigData's flags.
        val featureBindingsInfo = RemoteConfigUtils.parseFeatureBinding()
        PreferenceUtil.getIns().storeBoolean("NEW_LOGIN_FLOW_ENABLED", featureBindingsInfo.newLoginFlowEnabled)
        PreferenceUtil.getIns().storeBoolean("NEW_SWITCH_ACCOUNT_FLOW_ENABLED", featureBindingsInfo.newSwitchAccountFlow)
    }

    private fun installedVersion(): String? {
        // No application instance, or a package-manager lookup failure, gives null, which
        // isOlderThan counts as not older, so no update is asked for.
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
        // An empty or missing version on either side never forces an update.
        if (installed.isNullOrEmpty() || required.isNullOrEmpty()) return false
        // Non-digits are dropped from each part, and a part with no digits, or a number too large
        // for Int, counts as 0. For example, "10.2b" gives [10, 2].
        val installedParts = installed.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        val requiredParts = required.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        // Missing trailing parts count as 0, so "3.1" and "3.1.0" compare equal and the result is
        // false.
        for (i in 0 until maxOf(installedParts.size, requiredParts.size)) {
            val difference = installedParts.getOrElse(i) { 0 } - requiredParts.getOrElse(i) { 0 }
            // The first differing part decides. For example, installed "3.2.9" against required
            // "3.10": 2 − 10 < 0, so it is older.
            if (difference != 0) return difference < 0
        }
        return false
    }

    /**
     * Step 4 of the sign-in chain: the NCM address of the user's shard. LoginActivity makes it the
     * settings base URL and goes on with getCookiesFromNCMUrl.
     */
    fun fetchNCMUrl() {
        // Offline and not mocked means an early return with nothing posted.
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) return
        getNetworkDataManager().getShardData()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val ncmUrl = response.body()?.getUrl()
                // A failed answer or an empty URL posts the switch-account error instead of a URL.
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
        // Both branches post whether the jar now holds cookies, so a failed request still reports
        // cookies that were already there.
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
        // Offline and not mocked means an early return with nothing posted.
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) return
        getNetworkDataManager().getSettingUi()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val responseObject = response.body()?.string()?.let { JSONObject(it) }
                val result = SettingsApiResult(responseObject, response.code())
                // The base URLs go into SettingUiSingleton before the result is posted, so
                // observers can read the hosts as soon as they are notified.
                SettingUiSingleton.getInstance().setSettingUiDataList(result.getBaseUrls())
                mSettingsUiResult.value = result
            }, { mOnSwitchAccountError.value = true })
    }

    /**
     * The signed-in user with its authorizations (users/self). A failed request posts a failed
     * result, which sends the form back.
     */
    fun sendSelfRequest() {
        // Offline and not mocked means an early return with nothing posted.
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
        // Offline and not mocked means an early return with nothing posted.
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
        // Offline and not mocked means an early return with nothing posted, so keepAliveError
        // keeps its last value.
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
        // The progress flag is cleared in both branches before the result is posted.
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
