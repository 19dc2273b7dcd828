package app.role

import callbacks2.RemoveRoleCallback
import customroles.request.RemoveRoleRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.NetworkResult
import repository.RoleRepository

class RemoveRoleUseCase(private val repository: RoleRepository) {

    fun execute(request: RemoveRoleRequest, scope: CoroutineScope, callback: RemoveRoleCallback) {
        // The callback fires from this coroutine after execute returns; onSuccess carries no
        // payload.
        scope.launch {
            val result = repository.removeRole(request)
            when (result) {
                is NetworkResult.Success -> {
                    // Data is only checked for null and never passed on; null data counts as a
                    // failure with code 0.
                    if (result.data != null) callback.onSuccess() else callback.onFailure(
                        "Something went wrong. Please try again after sometime.",
                        0
                    )
                }

                is NetworkResult.Failure -> {
                    callback.onFailure(
                        result.message ?: "Something went wrong. Please try again after sometime.",
                        result.code ?: 0
                    )
                }
            }
        }
    }
}
