/*
 * Fetches the authorizations under a parent account in the view model's coroutine scope, then
 * reassigns the permission held in selectedPermission. The last authorization in the response
 * supplies the account and authorization ids. A selection that matches a CUSTOM role in
 * NcmUtils.roles goes through the custom-role assign call, and any other selection goes through
 * changeRole with a roles path. A failed fetch becomes a ShowMessage action on _uiState, while a
 * null or empty list ends the coroutine with no state change.
 */
package com.telretra.netcloud.manager.model

import androidx.lifecycle.viewModelScope
import com.telretra.netcloud.manager.util.NcmUtils
import app.event.Action
import kotlinx.coroutines.launch
import app.error.Result
import app.remote.AccountRemoteRepository

fun AccountViewModel.getUserAuthorization(parentId: String, userName : String?) {
    viewModelScope.launch {
        val result = AccountRemoteRepository().getAuthorizations(parentId)
        when (result) {
            is Result.Success -> {
                val data = result.data?.data ?: return@launch // Exit if data is null or empty
                // A non-null but empty list ends the coroutine here, since the last-item lookup
                // below needs at least one entry.
                if (data.isEmpty()) return@launch

                // Only the last entry is used. Its account and id may be null and are passed to
                // changeRole as they are.
                val lastDataItem = data[data.size - 1]
                val userId = lastDataItem?.account
                val userIdAuth = lastDataItem?.id

                // Roles are matched only by name against the current selection. When nothing
                // matches, the code takes the same changeRole path as a non-custom role.
                val customRoleObj = NcmUtils.roles.find { it.name == selectedPermission.value }
                if (customRoleObj != null) {
                    if (customRoleObj.type == NCMPermissionsRoleType.CUSTOM) {
                        // A null userName or authorization id is sent as an empty string on this
                        // path.
                        val assignCustomRoleRequest = getAssignCustomRoleRequestForExistingUsers(customRoleObj, parentId, userName ?: "", userIdAuth ?: "")
                        callAssignCustomRoleApi(assignCustomRoleRequest)
                    }else{
                        // If getRoleId returns "5", role becomes "5/" and roleId becomes
                        // "/api/v1/roles/5/".
                        val role = getRoleId(selectedPermission.value) + "/".trim()
                        changeRole(
                            userId = parentId,
                            roleId = "/api/v1/roles/$role",
                            accountId = userId,
                            myAuthorizationId = userIdAuth
                        )
                    }
                } else{
                    val role = getRoleId(selectedPermission.value) + "/".trim()
                    changeRole(
                        userId = parentId,
                        roleId = "/api/v1/roles/$role",
                        accountId = userId,
                        myAuthorizationId = userIdAuth
                    )
                }
            }

            is Result.Error -> {
                // The "Collaborator" label is passed both to build the message and to the action.
                val errorMessage = loginError(result.errorWrapper, "Collaborator")
                _uiState.value = Action.ShowMessage(errorMessage, "Collaborator")
            }
        }
    }
}
