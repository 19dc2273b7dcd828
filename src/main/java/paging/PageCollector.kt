package paging

import access.AuthActor
import app.access.AuthActorsData
import access.CustomRole
import app.access.CustomRoleData

import outcome.Outcome

import query.PageQuery

import customroles.request.AssignUpdateCustomRoleRequest
import customroles.request.FetchAuthActorRequest
import customroles.request.FetchCustomRolesRequest
import customroles.request.FetchPermissionScopeRequest
import request.FetchRecordsRequest
import customroles.request.MoveUserToSubAccountRequest

import app.service.api.RemoteCalls

class PageCollector(private val service: RemoteCalls) : PageQuery {

    /**
     * Fetches pages from request.page upward, one per call, while the reply's nextToken is the
     * string "true".
     */
    override suspend fun collectPages(request: FetchCustomRolesRequest): Outcome {
        var nextToken = request.page
        val batch = mutableListOf<CustomRole>()

        while(true) {
            val paging = service.sendRequest(request.copy(page = nextToken))

            when(paging) {
                is Outcome.Success -> {
                    (paging.value as CustomRoleData?)?.customRoles?.let { batch.addAll(it) }
                    // A null reply value or any other nextToken ends the loop, so that page is the
                    // last.
                    if((paging.value as CustomRoleData?)?.nextToken == "true") ++nextToken
                    else break
                }
                is Outcome.Failure -> {
                    // A failure after rows were gathered is dropped, and the partial batch is
                    // returned as success.
                    if(batch.isNotEmpty()) return Outcome.Success(CustomRoleData(batch, "false"))
                    else return paging
                }
            }
        }
        // The merged result always carries nextToken "false", since every fetched page is already
        // included.
        return Outcome.Success(CustomRoleData(batch, "false"))
    }

    override suspend fun queryCount(request: MoveUserToSubAccountRequest): Outcome {
        return service.sendStatus(request)
    }

    override suspend fun queryRecords(request: FetchRecordsRequest): Outcome {
        return service.sendSnapshot(request)
    }

    /**
     * Same paging as collectPages, but for auth actors through sendRecord.
     */
    override suspend fun collectFilteredPages(request: FetchAuthActorRequest): Outcome {
        var nextToken = request.page
        val batch = mutableListOf<AuthActor>()

        while(true) {
            val paging = service.sendRecord(request.copy(page = nextToken))

            when(paging) {
                is Outcome.Success -> {
                    (paging.value as AuthActorsData?)?.authActors?.let { batch.addAll(it) }
                    if((paging.value as AuthActorsData?)?.nextToken == "true") ++nextToken
                    else break
                }
                is Outcome.Failure -> {
                    if(batch.isNotEmpty()) return Outcome.Success(AuthActorsData(batch, "false"))
                    else return paging
                }
            }
        }
        return Outcome.Success(AuthActorsData(batch, "false"))
    }

    override suspend fun queryPrefix(request: AssignUpdateCustomRoleRequest): Outcome {
        return service.sendPayload(request)
    }

    override suspend fun queryTail(request: FetchPermissionScopeRequest): Outcome {
        return service.sendUpdate(request)
    }

    override suspend fun queryLast(request: AssignUpdateCustomRoleRequest): Outcome {
        return service.sendQuery(request)
    }
}
