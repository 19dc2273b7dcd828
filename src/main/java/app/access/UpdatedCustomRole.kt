/*
 * Pairs the updated role's auth policy with the actor tied to it.
 */
package app.access

data class UpdatedCustomRole(
    val authPolicy: AuthPolicy,
    val actor: RoleActor,
)
