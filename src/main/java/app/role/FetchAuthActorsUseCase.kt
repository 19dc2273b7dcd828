/*
 * Fetches auth actors through RoleRepository in a coroutine launched on the caller's scope. It
 * reports to a ListCallback, which gets only the authActors list from the payload. Because execute
 * returns before the request finishes, callers must wait for the callback rather than for the
 * call.
 */
package app.role

import callbacks2.ListCallback
import customroles.request.FetchAuthActorRequest
import app.access.AuthActorsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.error.Result
import repository.RoleRepository

class FetchAuthActorsUseCase(private val repository: RoleRepository) {

    fun execute(
        request: FetchAuthActorRequest,
        scope: CoroutineScope,
        callback: ListCallback
    ) {
        scope.launch {
            val response: Result<AuthActorsData> =
                repository.fetchAuthActors(request)
            when (response) {
                is Result.Success -> {
                    if (response.data != null) {
                        // Only the authActors field of the payload reaches the callback.
                        callback.onSuccess(response.data.authActors)
                    } else {
                        callback.onFailure(
                            "Something went wrong. Please try again after sometime.",
                            0
                        )
                    }
                }
                is Result.Error -> {
                    // Passes on the repository's own error message, with a null HTTP code reported
                    // as 0.
                    callback.onFailure(
                        response.errorWrapper.errorMessage,
                        response.httpCode ?: 0
                    )
                }
            }
        }
    }
}
