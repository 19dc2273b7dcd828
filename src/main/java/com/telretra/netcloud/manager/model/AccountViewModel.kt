package com.telretra.netcloud.manager.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.access.RoleAssignResponse
import app.access.UpdatedCustomRole
import callbacks2.ApiCallback
import callbacks2.CustomRoleCallback
import api.Result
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

/**
 * Holds one screen state in _uiState. Each call below overwrites it, so collectors see only the
 * latest Action.
 */
class AccountViewModel : ViewModel() {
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
}
