/*
 * Implements RoleRepository on top of RemoteCalls. The two list fetches request page after page
 * and merge every page's rows into a single result. All other operations pass their request
 * unchanged to the matching remote call and return its Result as is, and several of them map to
 * differently named calls, such as removeRole to deleteAuthActor and fetchList to
 * fetchPermissionScopes. Paging state lives only in each call's local variables, so the instance
 * holds nothing but the service reference.
 */
package paging

import app.access.AuthActors
import app.access.AuthActorsData
import app.access.CustomRole
import app.access.CustomRoleData
import app.access.PermissionScope
import app.access.RoleAssignResponse
import app.access.SubAccountUser
import app.access.UpdatedCustomRole

import app.error.Result

import repository.RoleRepository

import customroles.request.AssignUpdateCustomRoleRequest
import customroles.request.FetchAuthActorRequest
import customroles.request.FetchCustomRolesRequest
import customroles.request.FetchPermissionScopeRequest
import customroles.request.DeleteAuthActorRequest
import customroles.request.MoveUserToSubAccountRequest

import app.service.api.RemoteCalls

class PageCollector(private val service: RemoteCalls) : RoleRepository {

    /**
     * Fetches pages from request.page upward, one per call, while the reply's hasNext is the
     * string "true".
     */
    override suspend fun fetchCustomRoles(request: FetchCustomRolesRequest): Result<CustomRoleData> {
        // Paging starts at the caller's page, not at a fixed first page. For example, if page is 2
        // and the replies report hasNext as "true", "true", then "false", the loop fetches pages
        // 2, 3 and 4, then stops.
        var nextToken = request.page
        val batch = mutableListOf<CustomRole>()

        while(true) {
            val paging = service.fetchCustomRoles(request.copy(page = nextToken))

            when(paging) {
                is Result.Success -> {
                    // A reply with null data or a null list adds no rows. Null data also makes
                    // hasNext null, which ends the loop.
                    paging.data?.customRoles?.let { batch.addAll(it) }
                    // The comparison is an exact string match, so any other value, including
                    // "TRUE", stops paging.
                    if(paging.data?.hasNext == "true") ++nextToken
                    else break
                }
                is Result.Error -> {
                    // A failure on any page is returned to the caller, even after rows were
                    // gathered.
                    return paging
                }
            }
        }
        // The merged result always carries hasNext "false", since every fetched page is already
        // included.
        return Result.Success(CustomRoleData(batch, "false"), null)
    }

    /**
     * Plain pass-through, with no paging or retries.
     */
    override suspend fun moveUserToSubAccount(request: MoveUserToSubAccountRequest): Result<SubAccountUser> {
        return service.moveUserToSubAccount(request)
    }

    override suspend fun removeRole(request: DeleteAuthActorRequest): Result<Unit> {
        return service.deleteAuthActor(request)
    }

    /**
     * Same paging as collectPages, but for auth actors through fetchAuthActors.
     */
    override suspend fun fetchAuthActors(request: FetchAuthActorRequest): Result<AuthActorsData> {
        var nextToken = request.page
        val batch = mutableListOf<AuthActors>()

        while(true) {
            val paging = service.fetchAuthActors(request.copy(page = nextToken))

            when(paging) {
                is Result.Success -> {
                    paging.data?.authActors?.let { batch.addAll(it) }
                    if(paging.data?.hasNext == "true") ++nextToken
                    else break
                }
                is Result.Error -> {
                    return paging
                }
            }
        }
        // As in fetchCustomRoles, the merged result reports hasNext "false" once all pages are
        // gathered.
        return Result.Success(AuthActorsData(batch, "false"), null)
    }

    override suspend fun assignUpdateCustomRole(request: AssignUpdateCustomRoleRequest): Result<UpdatedCustomRole> {
        return service.updateCustomRole(request)
    }

    override suspend fun fetchList(request: FetchPermissionScopeRequest): Result<List<PermissionScope>> {
        return service.fetchPermissionScopes(request)
    }

    override suspend fun assignRole(request: AssignUpdateCustomRoleRequest): Result<RoleAssignResponse> {
        return service.assignCustomRole(request)
    }
}
