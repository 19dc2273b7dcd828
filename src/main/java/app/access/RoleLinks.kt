package app.access

/**
 * The links of a custom role in the domain layer: one (id, type) item each, scopes a list.
 */
data class RoleLinkItem(
    val id: String?,
    val type: String?,
)

data class NcmRole(
    val data: RoleLinkItem,
)

data class Scopes(
    val data: List<RoleLinkItem>,
)

data class Tenant(
    val data: RoleLinkItem,
)
