package app.service.api;

import customroles.request.AssignUpdateCustomRoleRequest;
import customroles.request.CustomRoleRequest;
import customroles.request.FetchAuthActorRequest;
import customroles.request.FetchCustomRolesRequest;
import customroles.request.FetchPermissionScopeRequest;
import customroles.request.MoveUserToSubAccountRequest;

import kotlin.coroutines.Continuation;

/**
 * Each call takes one request object plus a continuation argument and returns Object. sendPayload
 * and sendQuery take the same AssignUpdateCustomRoleRequest type, so the method name is what tells
 * them apart.
 */
public interface RemoteCalls {
    Object sendRequest(FetchCustomRolesRequest fetchCustomRolesRequest, Continuation continuation);

    Object sendStatus(MoveUserToSubAccountRequest moveUserToSubAccountRequest, Continuation continuation);

    Object sendSnapshot(CustomRoleRequest customRoleRequest, Continuation continuation);

    Object sendRecord(FetchAuthActorRequest fetchAuthActorRequest, Continuation continuation);

    Object sendPayload(AssignUpdateCustomRoleRequest assignUpdateCustomRoleRequest, Continuation continuation);

    Object sendUpdate(FetchPermissionScopeRequest fetchPermissionScopeRequest, Continuation continuation);

    Object sendQuery(AssignUpdateCustomRoleRequest assignUpdateCustomRoleRequest, Continuation continuation);
}
