package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents specific data types.
 *
 * This enum class defines a set of specific data types used in the application.
 */
@Serializable
enum class DataTypes {
    @SerialName("auth_actors")
    AUTH_ACTORS,

    @SerialName("tenants")
    TENANTS,

    @SerialName("ncm_authorizations")
    NCM_AUTHORIZATIONS,

    @SerialName("actors")
    ACTORS,

    @SerialName("ncm_accounts")
    NCM_ACCOUNTS,

    @SerialName("ncm_roles")
    NCM_ROLES,

    @SerialName("scopes")
    SCOPES,

    @SerialName("auth_policies")
    AUTH_POLICIES;
}
