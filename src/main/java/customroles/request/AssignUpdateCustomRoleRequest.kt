/*
 * Serializable request body pairing role data with included items; queryParamData is marked
 * @Transient, so serialization skips it.
 */
package customroles.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AssignUpdateCustomRoleRequest(
    val data: AssignUpdateRoleData,
    val included: List<IncludedItem>,
    @Transient
    val queryParamData: TenantAccountRequest? = null
)
