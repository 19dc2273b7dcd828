/*
 * Its properties are open so subclasses can override the tenant and parent identifiers.
 */
package customroles.request

open class TenantAccountRequest(open val tenantId:String, open val parentAccount:String)
