/*
 * Builds an UpdatedCustomRole from an update-custom-role response, taking the auth policy and
 * actor ids and types from its relationships.
 */
package app.access

import customroles.response.UpdateCustomRoleResponse

abstract class UpdatedCustomRoleMapper {
    companion object {
        /**
         * The role name is not read from the response; the caller's roleName is copied into the
         * AuthPolicy as given.
         */
        fun toUpdatedCustomRole(response: UpdateCustomRoleResponse, roleName: String): UpdatedCustomRole {
            val authPolicyData = response.data.relationships.authPolicy.data

            val actorData = response.data.relationships.actor.data
            return UpdatedCustomRole(
                authPolicy = AuthPolicy(
                    id = authPolicyData.id,
                    type = authPolicyData.type,
                    roleName = roleName,
                ),
                actor = RoleActor(
                    actorData.id,
                    actorData.type,
                )
            )
        }
    }
}
