/*
 * Holds account, tenant and parent identifiers plus paging, defaulting to page 0 with size 50.
 */
package customroles.request

data class FetchAuthActorRequest(
    val ncmAccount: String,
    val tenantId: String,
    val parentAccount: String,
    val page: Int = 0,
    val size: Int = 50
) : NcmAccountRequest(ncmAccount, tenantId, parentAccount)
