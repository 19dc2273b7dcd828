/*
 * Assigns or updates a custom role through the repository inside a coroutine on the caller's
 * scope. It reports the outcome to the callback rather than returning it.
 */
package app.role

import repository.RoleRepository
import callbacks2.CustomRoleCallback
import customroles.request.AssignUpdateCustomRoleRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.error.Result as ApiResult

class RoleAssigner(
    private val repository: RoleRepository,
) {
    fun assignRole(
        requestBody: AssignUpdateCustomRoleRequest,
        scope: CoroutineScope,
        callback: CustomRoleCallback,
    ) {
        // This returns at once, and the callback runs later from the launched coroutine.
        scope.launch {
            when (val response = repository.assignUpdateCustomRole(requestBody)) {
                is ApiResult.Success -> {
                    // A success that carries null data is still reported as a failure, with code
                    // 0.
                    response.data?.let {
                        callback.onSuccess(it)
                    } ?: callback.onFailure("Something went wrong. Please try again after sometime.", 0)
                }

                is ApiResult.Error -> {
                    // When no HTTP code is present, 0 is passed instead.
                    callback.onFailure(
                        "Fail to assign role.",
                        response.httpCode ?: 0
                    )
                }
            }
        }
    }
}
