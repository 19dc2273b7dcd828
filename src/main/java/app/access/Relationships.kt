/*
 * Bundles a role, optional scopes and a tenant into one immutable value.
 */
package app.access

data class Relationships(
    val ncmRole: NcmRole,
    val scopes: Scopes?,
    val tenant: Tenant,
)
