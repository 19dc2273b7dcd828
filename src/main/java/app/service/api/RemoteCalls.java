/*
 * Declares the remote operations for custom roles, auth actors, permission scopes and moving users
 * into sub-accounts, each with its outcome wrapped in Result. The Continuation parameter with an
 * Object return is the Java-side form of a Kotlin suspend function. A Java caller must supply a
 * Continuation and treat the return value as either the finished result or the coroutine
 * suspension marker, with the real value then delivered through the continuation.
 */
package app.service.api;

import customroles.request.AssignUpdateCustomRoleRequest;
import customroles.request.DeleteAuthActorRequest;
import customroles.request.FetchAuthActorRequest;
import customroles.request.FetchCustomRolesRequest;
import customroles.request.FetchPermissionScopeRequest;
import customroles.request.MoveUserToSubAccountRequest;

import app.access.AuthActorsData;
import app.access.CustomRoleData;
import app.access.PermissionScope;
import app.access.RoleAssignResponse;
import app.access.SubAccountUser;
import app.access.UpdatedCustomRole;
import app.error.Result;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each call takes one request object plus a continuation argument and returns Object. updateCustomRole
 * and assignCustomRole take the same AssignUpdateCustomRoleRequest type, so the method name is what tells
 * them apart.
 */
public interface RemoteCalls {
    Object fetchCustomRoles(FetchCustomRolesRequest fetchCustomRolesRequest, Continuation<? super Result<CustomRoleData>> continuation);

    Object moveUserToSubAccount(MoveUserToSubAccountRequest moveUserToSubAccountRequest, Continuation<? super Result<SubAccountUser>> continuation);

    /**
     * Deletion yields Result of Unit, so only success or failure carries meaning and no payload
     * comes back.
     */
    Object deleteAuthActor(DeleteAuthActorRequest deleteAuthActorRequest, Continuation<? super Result<Unit>> continuation);

    Object fetchAuthActors(FetchAuthActorRequest fetchAuthActorRequest, Continuation<? super Result<AuthActorsData>> continuation);

    Object updateCustomRole(AssignUpdateCustomRoleRequest assignUpdateCustomRoleRequest, Continuation<? super Result<UpdatedCustomRole>> continuation);

    /**
     * Unlike the other fetches, this one delivers a plain List of scopes inside Result rather than
     * a single data object.
     */
    Object fetchPermissionScopes(FetchPermissionScopeRequest fetchPermissionScopeRequest, Continuation<? super Result<List<PermissionScope>>> continuation);

    Object assignCustomRole(AssignUpdateCustomRoleRequest assignUpdateCustomRoleRequest, Continuation<? super Result<RoleAssignResponse>> continuation);
}
