/*
 * Wraps the custom-role authorization endpoints as suspend calls that each send one HTTP request
 * and return a Result. Every method starts from the base URL held by HttpRoutesHolder, applies
 * HttpClientProvider.configureRequest, and only then sets its own path, query filters, method and
 * body. It then decodes a typed response body and maps it into a domain object. Three methods read
 * (auth actors, permission scopes, auth policies), two PATCH an existing auth actor, one POSTs a
 * new assignment and one DELETEs an actor. The calls keep no state of their own beyond the
 * injected HttpClient, so they can be made in any order.
 */
package app.service.api

import app.access.AuthActorsData
import app.access.CustomRoleData
import app.access.RoleAssignResponse
import app.access.SubAccountUser
import app.access.UpdatedCustomRole
import app.access.assignRole
import app.access.toAuthActorsData
import app.access.toCustomRoleData
import app.access.SubAccountUserMapper
import app.access.UpdatedCustomRoleMapper
import app.access.PermissionScope
import app.error.ErrorWrapper
import app.error.Result
import app.network.HttpClientProvider
import app.network.ErrorResponse
import app.network.toErrorResponse
import customroles.request.AssignUpdateCustomRoleRequest
import customroles.request.DataTypes
import customroles.request.DeleteAuthActorRequest
import customroles.request.FetchAuthActorRequest
import customroles.request.FetchCustomRolesRequest
import customroles.request.FetchPermissionScopeRequest
import customroles.request.MoveUserToSubAccountRequest
import routes.HttpRoutesHolder
import customroles.response.AssignUpdateCustomRoleResponse
import customroles.response.FetchAuthActorResponse
import customroles.response.FetchCustomRolesResponse
import customroles.response.FetchPermissionScopeResponse
import customroles.response.MoveUserToSubAccountResponse
import customroles.response.UpdateCustomRoleResponse
import customroles.response.toRoles
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.path

/**
 * Every call starts from the configured base URL, applies the shared request setup and maps the
 * outcome to Result. Server error responses go to toErrorResponse; any other
 * throwable becomes an Error carrying its message, or a fixed fallback when the message is null.
 */
internal class CustomRolesApi(private val httpClient: HttpClient): RemoteCalls {
    /**
     * PATCHes the actor whose id is request.data.id and maps the decoded
     * MoveUserToSubAccountResponse through SubAccountUserMapper.
     */
    override suspend fun moveUserToSubAccount(request: MoveUserToSubAccountRequest): Result<SubAccountUser> {
        return try {
            val response = httpClient.request(HttpRoutesHolder.routes.getAuthzCustomRoleApiUrl().orEmpty()) {
                // The shared setup is applied first, and the per-call path, filters, method and
                // body are set after it on the same builder.
                HttpClientProvider.configureRequest(this)
                url {
                    path("/api/internal/v1/auth_actors/" + request.data.id)
                    // Because of orEmpty, both filters are still sent when queryParamData is null,
                    // for example as filter[parent_account]= with no value; assignCustomRole
                    // instead leaves them out.
                    parameters.append("filter[parent_account]", request.queryParamData?.parentAccount.orEmpty())
                    parameters.append("filter[tenant]", request.queryParamData?.tenantId.orEmpty())
                }
                method = HttpMethod.Patch
                // The whole request object is the body, including the values that were also copied
                // into the query filters.
                setBody(request)
            }.body<MoveUserToSubAccountResponse>()
            Result.Success(SubAccountUserMapper.toSubAccountUser(response), null)
        } catch (exception: ResponseException) {
            // This catch must stay above the generic Exception catch: ResponseException is an
            // Exception subclass, so swapping them would send every error response to the fallback
            // message instead of toErrorResponse.
            toErrorResponse(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            // The full stack trace travels with the message, so callers get both the readable text
            // and the trace.
            Result.Error(ErrorWrapper(
                errorMessage = exception.message ?: "Something went wrong. Please try again after sometime.",
                exceptionStackTrace = exception.stackTraceToString()
            ))
        }
    }

    /**
     * Deletes one auth actor by id and returns Unit on success; unlike the PATCH calls, its
     * filters come straight from non-null request fields.
     */
    override suspend fun deleteAuthActor(request: DeleteAuthActorRequest): Result<Unit> {
        return try {
            httpClient.request(HttpRoutesHolder.routes.getAuthzCustomRoleApiUrl().orEmpty()) {
                HttpClientProvider.configureRequest(this)
                url {
                    path("/api/internal/v1/auth_actors/" + request.id)
                    parameters.append("filter[parent_account]", request.parentAccount)
                    parameters.append("filter[tenant]", request.tenantId)
                }
                method = HttpMethod.Delete
            }.body<Unit>()
            Result.Success(Unit, null)
        } catch (exception: ResponseException) {
            toErrorResponse(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            Result.Error(ErrorWrapper(
                errorMessage = exception.message ?: "Something went wrong. Please try again after sometime.",
                exceptionStackTrace = exception.stackTraceToString()
            ))
        }
    }

    /**
     * Reads one page of auth actors and converts it with toAuthActorsData.
     */
    override suspend fun fetchAuthActors(request: FetchAuthActorRequest): Result<AuthActorsData> {
        return try {
            val response = httpClient.request(HttpRoutesHolder.routes.getAuthzCustomRoleApiUrl().orEmpty()) {
                HttpClientProvider.configureRequest(this)
                url {
                    path("/api/internal/v1/auth_actors")
                    // page and size are sent as decimal text, so page 2 and size 20 produce
                    // page=2&size=20.
                    parameters.append("page", request.page.toString())
                    parameters.append("size", request.size.toString())
                    // This JSON:API-style include parameter asks for the related auth_policy
                    // resources to come back together with the actors.
                    parameters.append("include", "auth_policy")
                    // ncm_account is filtered only in this call.
                    parameters.append("filter[ncm_account]", request.ncmAccount)
                    parameters.append("filter[parent_account]", request.parentAccount)
                    parameters.append("filter[tenant]", request.tenantId)
                }
                method = HttpMethod.Get
            }.body<FetchAuthActorResponse>()
            Result.Success(response.toAuthActorsData(), null)
        } catch (exception: ResponseException) {
            toErrorResponse(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            Result.Error(ErrorWrapper(
                errorMessage = exception.message ?: "Something went wrong. Please try again after sometime.",
                exceptionStackTrace = exception.stackTraceToString()
            ))
        }
    }

    /**
     * Uses the same PATCH path and filter handling as moveUserToSubAccount but decodes
     * UpdateCustomRoleResponse. The role name handed to the mapper comes from the request's
     * included list, not from the response.
     */
    override suspend fun updateCustomRole(request: AssignUpdateCustomRoleRequest): Result<UpdatedCustomRole> {
        return try {
            val response = httpClient.request(HttpRoutesHolder.routes.getAuthzCustomRoleApiUrl().orEmpty()) {
                HttpClientProvider.configureRequest(this)
                url {
                    path("/api/internal/v1/auth_actors/" + request.data.id)
                    parameters.append("filter[parent_account]", request.queryParamData?.parentAccount.orEmpty())
                    parameters.append("filter[tenant]", request.queryParamData?.tenantId.orEmpty())
                }
                method = HttpMethod.Patch
                setBody(request)
            }.body<UpdateCustomRoleResponse>()
            // first throws NoSuchElementException if included has no AUTH_POLICIES entry. The
            // generic branch then returns a Result.Error even though the PATCH has already been
            // accepted. A policy entry with no name gives an empty role name.
            Result.Success(UpdatedCustomRoleMapper.toUpdatedCustomRole(response, request.included.first {
                it.type == DataTypes.AUTH_POLICIES
            }.attributes?.name.orEmpty()), null)
        } catch (exception: ResponseException) {
            toErrorResponse(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            Result.Error(ErrorWrapper(
                errorMessage = exception.message ?: "Something went wrong. Please try again after sometime.",
                exceptionStackTrace = exception.stackTraceToString()
            ))
        }
    }

    /**
     * Fetches permission scopes with no paging parameters; toRoles turns the response into the
     * list that is returned.
     */
    override suspend fun fetchPermissionScopes(request: FetchPermissionScopeRequest): Result<List<PermissionScope>> {
        return try {
            val response = httpClient.request(HttpRoutesHolder.routes.getAuthzCustomRoleApiUrl().orEmpty()) {
                HttpClientProvider.configureRequest(this)
                url {
                    path("/api/internal/v1/permissions")
                    parameters.append("filter[parent_account]", request.parentAccount)
                    parameters.append("filter[tenant]", request.tenantId)
                }
                method = HttpMethod.Get
            }.body<FetchPermissionScopeResponse>()
            // An empty server list becomes an empty list in the Success, as far as toRoles maps it
            // one-to-one.
            Result.Success(response.toRoles(), null)
        } catch (exception: ResponseException) {
            toErrorResponse(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            Result.Error(ErrorWrapper(
                errorMessage = exception.message ?: "Something went wrong. Please try again after sometime.",
                exceptionStackTrace = exception.stackTraceToString()
            ))
        }
    }

    /**
     * POSTs to the auth_actors collection rather than to one actor's path, and sends the full
     * request as the body.
     */
    override suspend fun assignCustomRole(request: AssignUpdateCustomRoleRequest): Result<RoleAssignResponse> {
        return try {
            val response = httpClient.request(HttpRoutesHolder.routes.getAuthzCustomRoleApiUrl().orEmpty()) {
                HttpClientProvider.configureRequest(this)
                url {
                    path("/api/internal/v1/auth_actors")
                    // The filters are added only when queryParamData is present; with null, the
                    // URL carries no query parameters at all.
                    if (request.queryParamData != null) {
                        // queryParamData is read without ?. here because the null check above
                        // smart-casts it.
                        parameters.append("filter[tenant]", request.queryParamData.tenantId)
                        parameters.append("filter[parent_account]", request.queryParamData.parentAccount)
                    }
                }
                method = HttpMethod.Post
                setBody(request)
            }.body<AssignUpdateCustomRoleResponse>()
            // This lookup runs only after the POST has succeeded. If no AUTH_POLICIES entry
            // exists, a Result.Error is returned for an assignment the server already made.
            val authPolicy = request.included.first {
                it.type == DataTypes.AUTH_POLICIES
            }
            // The policy name is passed through as nullable here, unlike updateCustomRole, which
            // defaults it to empty.
            Result.Success(response.assignRole(authPolicy.attributes?.name, authPolicy.id), null)
        } catch (exception: ResponseException) {
            toErrorResponse(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            Result.Error(ErrorWrapper(
                errorMessage = exception.message ?: "Something went wrong. Please try again after sometime.",
                exceptionStackTrace = exception.stackTraceToString()
            ))
        }
    }

    /**
     * Reads one page of auth policies; for example, page 1 and size 10 send page=1&size=10
     * together with the tenant and parent_account filters, and toCustomRoleData maps the result.
     */
    override suspend fun fetchCustomRoles(request: FetchCustomRolesRequest): Result<CustomRoleData> {
        return try {
            val response = httpClient.request(HttpRoutesHolder.routes.getAuthzCustomRoleApiUrl().orEmpty()) {
                HttpClientProvider.configureRequest(this)
                url {
                    path("/api/internal/v1/auth_policies")
                    parameters.append("page", request.page.toString())
                    parameters.append("size", request.size.toString())
                    parameters.append("filter[tenant]", request.tenantId)
                    parameters.append("filter[parent_account]", request.parentAccount)
                }
                method = HttpMethod.Get
            }.body<FetchCustomRolesResponse>()
            Result.Success(response.toCustomRoleData(), null)
        } catch (exception: ResponseException) {
            toErrorResponse(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            Result.Error(ErrorWrapper(
                errorMessage = exception.message ?: "Something went wrong. Please try again after sometime.",
                exceptionStackTrace = exception.stackTraceToString()
            ))
        }
    }

}
