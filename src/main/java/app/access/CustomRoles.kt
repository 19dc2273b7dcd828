/*
 * Maps a fetched custom roles response into CustomRoleData, copying each row's attributes and
 * rebuilding its ncm role, scope and tenant links as RoleLinkItem values, and labels a role by its
 * name.
 */
package app.access

import customroles.response.FetchCustomRolesResponse

/**
 * For example, a role named Viewer gives Viewer (custom).
 */
fun CustomRole.formatCustomLabel() = "$roleName (custom)"

fun FetchCustomRolesResponse.toCustomRoleData(): CustomRoleData{
    // A null data list gives an empty role list, and a missing meta gives empty hasNext.
    return CustomRoleData(
        customRoles = this.data?.map{ row ->
            CustomRole(
                id = row.id,
                type = row.type,
                roleName = row.attributes.name,
                attributes =  Attributes(
                    description = row.attributes.description,
                    lastModifiedDate = row.attributes.lastModifiedDate,
                    name = row.attributes.name,
                    restrictions = row.attributes.restrictions,
                    userCount = row.attributes.userCount
                ),
                relationships = Relationships(
                    ncmRole = row.relationships.ncmRole.let {
                        // An NcmRole is built in every case; a null ncm role yields a link whose
                        // id and type are both null.
                        NcmRole(
                            data = RoleLinkItem(
                                id = it?.data?.id,
                                type = it?.data?.type
                            )
                        )
                    },
                    scopes = Scopes(
                        data = row.relationships.scopes?.data?.map { data ->
                            RoleLinkItem(
                                id = data.id,
                                type = data.type
                            )
                        } ?: emptyList(),
                    ),
                    tenant = row.relationships.tenant.let {
                        // The tenant itself is read without a null check and only its data may be
                        // absent, while a null scopes list turns into an empty one.
                        Tenant(
                            data = RoleLinkItem(
                                id = it.data?.id,
                                type = it.data?.type
                            )
                        )
                    }
                ),
            )
        } ?: emptyList(),
        hasNext = this.meta?.hasNext ?: ""
    )
}
