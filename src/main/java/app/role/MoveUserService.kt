/*
 * Moves a user to a sub-account through RoleRepository in a coroutine launched on the caller's
 * scope. The resulting SubAccountUser goes to a ResponseCallback. Null data on success and
 * repository errors both end in onFailure.
 */
package app.role

import callbacks2.ResponseCallback
import customroles.request.MoveUserToSubAccountRequest
import app.access.SubAccountUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.error.Result
import repository.RoleRepository

class MoveUserService(private val repository: RoleRepository) {

    fun execute(request: MoveUserToSubAccountRequest, scope: CoroutineScope, callback: ResponseCallback) {
        scope.launch {
            val result: Result<SubAccountUser> = repository.moveUserToSubAccount(request)
            when (result) {
                is Result.Success -> {
                    if (result.data != null) {
                        callback.onSuccess(result.data)
                    } else {
                        callback.onFailure("Something went wrong. Please try again after sometime.",
                            0
                        )
                    }
                }
                is Result.Error -> {
                    // The HTTP code falls back to 0 when the error has none.
                    callback.onFailure(result.errorWrapper.errorMessage,
                        result.httpCode ?: 0)
                }
            }
        }
    }
}
