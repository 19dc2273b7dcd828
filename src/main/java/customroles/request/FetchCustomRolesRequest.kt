/*
 * Requests a page of custom roles, by default page 0 of 20, overriding the base identifiers.
 */
package customroles.request

data class FetchCustomRolesRequest(
    override val tenantId: String,
    override val parentAccount: String,
    val page: Int = 0,
    val size: Int = 20
) : TenantAccountRequest(tenantId, parentAccount)
