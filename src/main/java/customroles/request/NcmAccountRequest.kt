/*
 * Stores three identifiers privately, so subclasses declare their own properties to expose them.
 */
package customroles.request

abstract class NcmAccountRequest(
    private val ncmAccount: String, private val tenantId: String,
    private val parentAccount: String
)
