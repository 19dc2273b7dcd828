/*
 * Loads permission scopes through RoleRepository's fetchList in a coroutine launched on the
 * caller's scope. The whole payload, not a field of it, goes to a ListResponseCallback. Errors
 * keep the repository's message, and a null HTTP code becomes 0.
 */
package app.role

import callbacks2.ListResponseCallback
import customroles.request.FetchPermissionScopeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.error.Result
import repository.RoleRepository

class FetchPermissionScopesUseCase(private val repository: RoleRepository) {

    fun execute(
        request: FetchPermissionScopeRequest,
        scope: CoroutineScope,
        callback: ListResponseCallback
    ) {
        scope.launch {
            // The result type comes from fetchList's return type, since none is declared here.
            val result = repository.fetchList(request)
            when (result) {
                is Result.Success -> {
                    if (result.data != null) {
                        // Hands over the payload as it stands, unlike the custom role and auth
                        // actor fetches, which pass on one list field.
                        callback.onSuccess(result.data)
                    } else {
                        callback.onFailure(
                            "Something went wrong. Please try again after sometime.",
                            0
                        )
                    }
                }

                is Result.Error -> {
                    callback.onFailure(
                        result.errorWrapper.errorMessage,
                        result.httpCode ?: 0
                    )
                }
            }
        }
    }
}
