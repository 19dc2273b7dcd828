package app.role

import callbacks2.DeleteRequestCallback
import customroles.request.FetchAuthActorRequest
import customroles.response.FetchAuthActorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.NetworkResult
import repository.RoleRepository

class DeleteRequestUseCase(private val repository: RoleRepository) {

    fun execute(
        request: FetchAuthActorRequest,
        scope: CoroutineScope,
        callback: DeleteRequestCallback
    ) {
        // Work runs in this coroutine; execute returns before either callback fires, and a
        // cancelled scope fires neither.
        scope.launch {
            val response: NetworkResult<FetchAuthActorResponse> =
                repository.deleteRequest(request)
            when (response) {
                is NetworkResult.Success -> {
                    if (response.data != null) {
                        // Only authActors is handed on; null data counts as a failure with code 0.
                        callback.onSuccess(response.data.authActors)
                    } else {
                        callback.onFailure(
                            "Something went wrong. Please try again after sometime.",
                            0
                        )
                    }
                }
                is NetworkResult.Failure -> {
                    // The server message and code are forwarded, falling back to the generic text
                    // and 0.
                    callback.onFailure(
                        response.message ?: "Something went wrong. Please try again after sometime.",
                        response.code ?: 0
                    )
                }
            }
        }
    }
}
