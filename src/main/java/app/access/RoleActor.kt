package app.access

/**
 * The actor an updated custom role is held by.
 */
data class RoleActor(
    val id: String,
    val type: String,
)
