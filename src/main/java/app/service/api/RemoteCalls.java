package app.service.api;

import customroles.request.AssignUpdateCustomRoleRequest;
import customroles.request.CustomRoleRequest;
import customroles.request.FetchAuthActorRequest;
import customroles.request.FetchCustomRolesRequest;
import customroles.request.FetchPermissionScopeRequest;
import customroles.request.MoveUserToSubAccountRequest;

import ga.d_2;

/**
 * Each call takes one request object plus a continuation argument and returns Object. sendPayload
 * and sendQuery take the same AssignUpdateCustomRoleRequest type, so the method name is what tells
 * them apart.
 */
public interface RemoteCalls {
    Object sendRequest(FetchCustomRolesRequest fetchCustomRolesRequest, d_2 continuation);

    Object sendStatus(MoveUserToSubAccountRequest moveUserToSubAccountRequest, d_2 continuation);

    Object sendSnapshot(CustomRoleRequest customRoleRequest, d_2 continuation);

    Object sendRecord(FetchAuthActorRequest fetchAuthActorRequest, d_2 continuation);

    Object sendPayload(AssignUpdateCustomRoleRequest assignUpdateCustomRoleRequest, d_2 continuation);

    Object sendUpdate(FetchPermissionScopeRequest fetchPermissionScopeRequest, d_2 continuation);

    Object sendQuery(AssignUpdateCustomRoleRequest assignUpdateCustomRoleRequest, d_2 continuation);
}
