/*
 * Removes a role through RoleRepository in a coroutine launched on the caller's scope, and signals
 * completion through a SuccessCallback.
 */
package app.role

import callbacks2.SuccessCallback
import customroles.request.DeleteAuthActorRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.error.Result
import repository.RoleRepository

class RemoveRoleUseCase(private val repository: RoleRepository) {

    fun execute(request: DeleteAuthActorRequest, scope: CoroutineScope, callback: SuccessCallback) {
        scope.launch {
            val result = repository.removeRole(request)
            when (result) {
                is Result.Success -> {
                    // The payload is only checked for presence: onSuccess takes no arguments, and
                    // null data counts as failure with code 0.
                    if (result.data != null) callback.onSuccess() else callback.onFailure(
                        "Something went wrong. Please try again after sometime.",
                        0
                    )
                }

                is Result.Error -> {
                    // Passes on the repository's error message, with 0 standing in for an absent
                    // HTTP code.
                    callback.onFailure(
                        result.errorWrapper.errorMessage,
                        result.httpCode ?: 0
                    )
                }
            }
        }
    }
}
