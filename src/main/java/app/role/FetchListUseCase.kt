package app.role

import callbacks2.FetchListCallback
import customroles.request.FetchPermissionScopeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.NetworkResult
import repository.RoleRepository

class FetchListUseCase(private val repository: RoleRepository) {

    fun execute(
        request: FetchPermissionScopeRequest,
        scope: CoroutineScope,
        callback: FetchListCallback
    ) {
        // The callback is invoked from this coroutine after execute has returned; cancelling the
        // scope suppresses it.
        scope.launch {
            val result = repository.fetchList(request)
            when (result) {
                is NetworkResult.Success -> {
                    if (result.data != null) {
                        callback.onSuccess(result.data)
                    } else {
                        // A success without data still reaches onFailure, with code 0.
                        callback.onFailure(
                            "Something went wrong. Please try again after sometime.",
                            0
                        )
                    }
                }

                is NetworkResult.Failure -> {
                    // A null server message or code falls back to the generic text and 0.
                    callback.onFailure(
                        result.message ?: "Something went wrong. Please try again after sometime.",
                        result.code ?: 0
                    )
                }
            }
        }
    }
}
