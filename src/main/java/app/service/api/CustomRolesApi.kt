package app.service.api

import app.access.AuthActorsData
import app.access.CustomRoleData
import app.access.RoleAssignResponse
import app.access.SubAccountUser
import app.access.UpdatedCustomRole
import app.access.assignRole
import app.access.toAuthActorsData
import app.access.toCustomRoleData
import app.access.toSubAccountUser
import app.access.toUpdateCustomRole
import app.network.HttpClientProvider
import app.network.handleResponseException
import customroles.request.AssignUpdateCustomRoleRequest
import customroles.request.DataTypes
import customroles.request.DeleteAuthActorRequest
import customroles.request.FetchAuthActorRequest
import customroles.request.FetchCustomRolesRequest
import customroles.request.FetchPermissionScopeRequest
import customroles.request.MoveUserToSubAccountRequest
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
 * outcome to ApiResponse. Server error responses go to handleResponseException; any other
 * throwable becomes a Failure carrying its message, or a fixed fallback when the message is null.
 */
internal class CustomRolesApi(private val httpClient: HttpClient): RemoteCalls {
    override suspend fun sendStatus(request: MoveUserToSubAccountRequest): ApiResponse<SubAccountUser> {
        return try {
            val response = httpClient.request(AppEnvironment.getAppConfig().apiConfig.baseUrl.toString()) {
                // This runs before the per-call settings below, so any method, URL or body it sets
                // is overridden by them.
                HttpClientProvider.configureRequest(this)
                url {
                    // path() replaces whatever path the base URL had, so only its scheme, host and
                    // port carry over.
                    path("/api/internal/v1/auth_actors/" + request.data.attributes)
                    // When queryParamData is null, both filters are still sent, with empty values.
                    parameters.append("filter[parent_account]", request.queryParamData?.parentAccount.orEmpty())
                    parameters.append("filter[tenant]", request.queryParamData?.tenantId.orEmpty())
                }
                method = HttpMethod.Patch
                setBody(request)
            }.body<MoveUserToSubAccountResponse>()
            ApiResponse.Success(response.toSubAccountUser())
        } catch (exception: ResponseException) {
            handleResponseException(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            ApiResponse.Failure(
                exception.message ?: "Something went wrong. Please try again after sometime.",
                exception = ExceptionMapper.map(exception)
            )
        }
    }

    override suspend fun sendSnapshot(request: DeleteAuthActorRequest): ApiResponse<Unit> {
        return try {
            httpClient.request(AppEnvironment.getAppConfig().apiConfig.baseUrl.toString()) {
                HttpClientProvider.configureRequest(this)
                url {
                    path("/api/internal/v1/auth_actors/" + request.id)
                    parameters.append("filter[parent_account]", request.parentAccount)
                    parameters.append("filter[tenant]", request.tenantId)
                }
                method = HttpMethod.Delete
            }.body<Unit>()
            ApiResponse.Success(Unit)
        } catch (exception: ResponseException) {
            handleResponseException(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            ApiResponse.Failure(
                exception.message ?: "Something went wrong. Please try again after sometime.",
                exception = ExceptionMapper.map(exception)
            )
        }
    }

    override suspend fun sendRecord(request: FetchAuthActorRequest): ApiResponse<AuthActorsData> {
        return try {
            val response = httpClient.request(AppEnvironment.getAppConfig().apiConfig.baseUrl.toString()) {
                HttpClientProvider.configureRequest(this)
                url {
                    path("/api/internal/v1/auth_actors")
                    // Page and size are sent as their decimal string forms, e.g. page 2 with size
                    // 20 gives page=2&size=20.
                    parameters.append("page", request.page.toString())
                    parameters.append("size", request.size.toString())
                    // This asks the server to embed each actor's auth policy in the same response.
                    parameters.append("include", "auth_policy")
                    parameters.append("filter[ncm_account]", request.ncmAccount)
                    parameters.append("filter[parent_account]", request.parentAccount)
                    parameters.append("filter[tenant]", request.tenantId)
                }
                method = HttpMethod.Get
            }.body<FetchAuthActorResponse>()
            ApiResponse.Success(response.toAuthActorsData())
        } catch (exception: ResponseException) {
            handleResponseException(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            ApiResponse.Failure(
                exception.message ?: "Something went wrong. Please try again after sometime.",
                exception = ExceptionMapper.map(exception)
            )
        }
    }

    override suspend fun sendPayload(request: AssignUpdateCustomRoleRequest): ApiResponse<UpdatedCustomRole> {
        return try {
            val response = httpClient.request(AppEnvironment.getAppConfig().apiConfig.baseUrl.toString()) {
                HttpClientProvider.configureRequest(this)
                url {
                    path("/api/internal/v1/auth_actors/" + request.data.attributes)
                    parameters.append("filter[parent_account]", request.queryParamData?.parentAccount.orEmpty())
                    parameters.append("filter[tenant]", request.queryParamData?.tenantId.orEmpty())
                }
                method = HttpMethod.Patch
                setBody(request)
            }.body<UpdateCustomRoleResponse>()
            // first throws NoSuchElementException if included has no AUTH_POLICIES entry. The
            // generic branch then returns a Failure even though the PATCH has already been
            // accepted. A policy entry with no name gives an empty role name.
            ApiResponse.Success(response.toUpdateCustomRole(request.included.first {
                it.type == DataTypes.AUTH_POLICIES
            }.attributes?.name.orEmpty()))
        } catch (exception: ResponseException) {
            handleResponseException(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            ApiResponse.Failure(
                exception.message ?: "Something went wrong. Please try again after sometime.",
                exception = ExceptionMapper.map(exception)
            )
        }
    }

    override suspend fun sendUpdate(request: FetchPermissionScopeRequest): ApiResponse<List<Role>> {
        return try {
            val response = httpClient.request(AppEnvironment.getAppConfig().apiConfig.baseUrl.toString()) {
                HttpClientProvider.configureRequest(this)
                url {
                    path("/api/internal/v1/permissions")
                    parameters.append("filter[parent_account]", request.parentAccount)
                    parameters.append("filter[tenant]", request.tenantId)
                }
                method = HttpMethod.Get
            }.body<FetchPermissionScopeResponse>()
            ApiResponse.Success(response.toRoles())
        } catch (exception: ResponseException) {
            handleResponseException(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            ApiResponse.Failure(
                exception.message ?: "Something went wrong. Please try again after sometime.",
                exception = ExceptionMapper.map(exception)
            )
        }
    }

    override suspend fun sendQuery(request: AssignUpdateCustomRoleRequest): ApiResponse<RoleAssignResponse> {
        return try {
            val response = httpClient.request(AppEnvironment.getAppConfig().apiConfig.baseUrl.toString()) {
                HttpClientProvider.configureRequest(this)
                url {
                    path("/api/internal/v1/auth_actors")
                    // Unlike the PATCH calls, the filters are left out entirely when
                    // queryParamData is null. The null check lets its fields be read without safe
                    // calls.
                    if (request.queryParamData != null) {
                        parameters.append("filter[tenant]", request.queryParamData.tenantId)
                        parameters.append("filter[parent_account]", request.queryParamData.parentAccount)
                    }
                }
                method = HttpMethod.Post
                setBody(request)
            }.body<AssignUpdateCustomRoleResponse>()
            // This lookup runs only after the POST has succeeded. If no AUTH_POLICIES entry
            // exists, a Failure is returned for an assignment the server already made.
            val authPolicy = request.included.first {
                it.type == DataTypes.AUTH_POLICIES
            }
            // The policy name is passed through as nullable here, unlike sendPayload, which
            // defaults it to empty.
            ApiResponse.Success(response.assignRole(authPolicy.attributes?.name, authPolicy.id))
        } catch (exception: ResponseException) {
            handleResponseException(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            ApiResponse.Failure(
                exception.message ?: "Something went wrong. Please try again after sometime.",
                exception = ExceptionMapper.map(exception)
            )
        }
    }

    override suspend fun sendRequest(request: FetchCustomRolesRequest): ApiResponse<CustomRoleData> {
        return try {
            val response = httpClient.request(AppEnvironment.getAppConfig().apiConfig.baseUrl.toString()) {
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
            ApiResponse.Success(response.toCustomRoleData())
        } catch (exception: ResponseException) {
            handleResponseException(exception, ErrorResponse::class)
        } catch (exception: Exception) {
            ApiResponse.Failure(
                exception.message ?: "Something went wrong. Please try again after sometime.",
                exception = ExceptionMapper.map(exception)
            )
        }
    }

}
