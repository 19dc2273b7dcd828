/*
 * Assigns a custom role through RoleRepository inside a coroutine launched on the caller's scope.
 * The outcome goes to an ApiCallback instead of being returned. execute returns at once, and the
 * callback fires later from that coroutine on whatever dispatcher the scope uses.
 */
package app.role

import callbacks2.ApiCallback
import customroles.request.AssignUpdateCustomRoleRequest
import app.access.RoleAssignResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.error.Result
import repository.RoleRepository

class AssignRoleUseCase(private val repository: RoleRepository) {

    fun execute(
        requestBody: AssignUpdateCustomRoleRequest,
        scope: CoroutineScope,
        callback: ApiCallback
    ) {
        scope.launch {
            val result: Result<RoleAssignResponse> =
                repository.assignRole(requestBody)
            when (result) {
                is Result.Success -> {
                    // A success that carries no data is still reported as a failure, with code 0.
                    if (result.data != null) {
                        callback.onSuccess(result.data)
                    } else {
                        callback.onFailure(
                            "Something went wrong. Please try again after sometime.",
                            0
                        )
                    }
                }

                is Result.Error -> {
                    // Sends a fixed message instead of the error's own text, and a missing HTTP
                    // code becomes 0.
                    callback.onFailure(
                        "Fail to assign role.",
                        result.httpCode ?: 0
                    )
                }
            }
        }
    }
}
