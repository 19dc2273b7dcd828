/*
 * Bundles a parent account and tenant ID into one immutable request value.
 */
package customroles.request

data class FetchPermissionScopeRequest(
    val parentAccount: String,
    val tenantId: String
)
