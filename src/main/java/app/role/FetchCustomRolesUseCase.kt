/*
 * Fetches custom roles through RoleRepository in a coroutine launched on the caller's scope. Only
 * the customRoles list from the returned CustomRoleData reaches a ListResultCallback. Empty
 * payloads and errors both end in onFailure, so exactly one callback method runs per execute.
 */
package app.role

import callbacks2.ListResultCallback
import customroles.request.FetchCustomRolesRequest
import app.access.CustomRoleData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.error.Result
import repository.RoleRepository

class FetchCustomRolesUseCase(private val repository: RoleRepository) {

    fun execute(
        request: FetchCustomRolesRequest,
        scope: CoroutineScope,
        callback: ListResultCallback
    ) {
        scope.launch {
            val response: Result<CustomRoleData> =
                repository.fetchCustomRoles(request)
            when (response) {
                is Result.Success -> {
                    // Null data on success falls to the generic retry message with code 0 rather
                    // than an empty list.
                    if (response.data != null) {
                        callback.onSuccess(response.data.customRoles)
                    } else {
                        callback.onFailure(
                            "Something went wrong. Please try again after sometime.",
                            0
                        )
                    }
                }
                is Result.Error -> {
                    // Passes on the repository's error text, and a missing HTTP code becomes 0,
                    // for example when no response was received.
                    callback.onFailure(
                        response.errorWrapper.errorMessage,
                        response.httpCode ?: 0
                    )
                }
            }
        }
    }
}
