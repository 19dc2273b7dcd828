/*
 * Declares seven suspend operations on custom roles. Each takes one request object and returns a
 * Result, so callers handle success and failure the same way for every call. Implementations
 * decide how the requests reach the service.
 */
package repository

import app.access.AuthActorsData
import app.access.CustomRoleData
import app.access.PermissionScope
import app.access.RoleAssignResponse
import app.access.SubAccountUser
import app.access.UpdatedCustomRole
import app.error.Result
import customroles.request.AssignUpdateCustomRoleRequest
import customroles.request.DeleteAuthActorRequest
import customroles.request.FetchAuthActorRequest
import customroles.request.FetchCustomRolesRequest
import customroles.request.FetchPermissionScopeRequest
import customroles.request.MoveUserToSubAccountRequest

/**
 * The custom-role calls the role use cases make; PageCollector serves them over RemoteCalls.
 */
interface RoleRepository {
    suspend fun fetchCustomRoles(request: FetchCustomRolesRequest): Result<CustomRoleData>

    suspend fun moveUserToSubAccount(request: MoveUserToSubAccountRequest): Result<SubAccountUser>

    /**
     * Success carries Unit, so no response body is expected.
     */
    suspend fun removeRole(request: DeleteAuthActorRequest): Result<Unit>

    suspend fun fetchAuthActors(request: FetchAuthActorRequest): Result<AuthActorsData>

    /**
     * Takes the same request type as assignRole but returns an UpdatedCustomRole instead of a
     * RoleAssignResponse.
     */
    suspend fun assignUpdateCustomRole(request: AssignUpdateCustomRoleRequest): Result<UpdatedCustomRole>

    suspend fun fetchList(request: FetchPermissionScopeRequest): Result<List<PermissionScope>>

    suspend fun assignRole(request: AssignUpdateCustomRoleRequest): Result<RoleAssignResponse>
}
