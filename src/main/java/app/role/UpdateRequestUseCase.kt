package app.role

import callbacks2.UpdateRequestCallback
import customroles.request.FetchCustomRolesRequest
import customroles.response.FetchCustomRolesResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.NetworkResult
import repository.RoleRepository

class UpdateRequestUseCase(private val repository: RoleRepository) {

    fun execute(
        request: FetchCustomRolesRequest,
        scope: CoroutineScope,
        callback: UpdateRequestCallback
    ) {
        // The callback runs from this coroutine after execute has returned, and not at all if the
        // scope is cancelled first.
        scope.launch {
            val response: NetworkResult<FetchCustomRolesResponse> =
                repository.fetchCustomRoles(request)
            when (response) {
                is NetworkResult.Success -> {
                    if (response.data != null) {
                        // Only customRoles is passed on; a null data body is reported as a failure
                        // with code 0.
                        callback.onSuccess(response.data.customRoles)
                    } else {
                        callback.onFailure(
                            "Something went wrong. Please try again after sometime.",
                            0
                        )
                    }
                }
                is NetworkResult.Failure -> {
                    callback.onFailure(
                        response.message ?: "Something went wrong. Please try again after sometime.",
                        response.code ?: 0
                    )
                }
            }
        }
    }
}
