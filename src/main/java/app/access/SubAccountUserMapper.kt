/*
 * Converts a move-user-to-sub-account response into the SubAccountUser model. Five relationships
 * are read through safe calls. Each id/type pair is wrapped in a data item and then a relationship
 * item, and the items are combined with the response's own id and type. No value is validated;
 * absent ones pass through as nulls.
 */
package app.access

import customroles.response.MoveUserToSubAccountResponse

abstract class SubAccountUserMapper {
    companion object {
        fun toSubAccountUser(response: MoveUserToSubAccountResponse): SubAccountUser {
            // A missing relationship gives an item with null id and type, so each mapped
            // relationship item is itself non-null.
            val actorItem = SubAccountUserDataItem(response.data.relationships?.actor?.data?.id, response.data.relationships?.actor?.data?.type)
            val ncmAccountItem = SubAccountUserDataItem(response.data.relationships?.ncmAccount?.data?.id, response.data.relationships?.ncmAccount?.data?.type)
            val ncmAuthorizationItem = SubAccountUserDataItem(response.data.relationships?.ncmAuthorization?.data?.id, response.data.relationships?.ncmAuthorization?.data?.type)
            val authPolicyItem = SubAccountUserDataItem(response.data.relationships?.authPolicy?.data?.id, response.data.relationships?.authPolicy?.data?.type)
            val tenantItem = SubAccountUserDataItem(response.data.relationships?.tenant?.data?.id, response.data.relationships?.tenant?.data?.type)

            return SubAccountUser(
                id = response.data.id,
                type = response.data.type,
                relationships = UserSubAccountRelationships(
                    SubAccountUserRelationshipItem(actorItem),
                    SubAccountUserRelationshipItem(ncmAccountItem),
                    SubAccountUserRelationshipItem(ncmAuthorizationItem),
                    SubAccountUserRelationshipItem(authPolicyItem),
                    SubAccountUserRelationshipItem(tenantItem),
                )
            )
        }
    }
}
