/*
 * Decides which tabs, sections, remote tools and features the signed-in user may see or use by
 * combining several role sources. Authorization lists and permission scopes are pushed in through
 * setters and add methods, while the SSO role map, NCM role map and permissions map getters reload
 * from PreferenceUtil on each read and overwrite their backing fields. Tenant id, account id and
 * role strings also come from stored preferences, and CPConfig switch roles, when set, take
 * precedence in several checks. Feature checks are further gated by FeatureBindingConfig flags,
 * and all state lives in this singleton, so results depend on what was last set or stored.
 */
package com.telretra.netcloud.manager.util

import app.access.PermissionScope
import android.util.Log
import com.telretra.netcloud.manager.model.AccountPermissionsData
import com.telretra.netcloud.manager.model.FeatureBindingConfig
import com.telretra.netcloud.manager.model.RoleData
import com.telretra.netcloud.manager.model.RomeAuthorization
import com.telretra.netcloud.manager.model.RomeUserData
import com.telretra.netcloud.manager.model.UserSelfData
import com.telretra.netcloud.manager.ui.BaseActivity
import com.google.gson.reflect.TypeToken
import app.di.AppConstants
import java.util.Locale

/**
 * Because this is a singleton, the setters must run before the checks that read
 * mRomeUserAuthorizations or permissionScopes; until then those checks return false.
 */
object PermissionUtils {

    private const val SSO_ROLE_USER = "user"
    private const val NCM_ROLE_ADMIN = "admin"
    private const val ROOT_ADMIN = "rootAdmin"
    private const val USER_CAP = "User"
    private const val ADMIN_CAP = "Admin"
    private const val SYSTEM_ADMIN = "System Administrator"
    private const val GET = "GET"
    private const val POST = "POST"
    private const val PUT = "PUT"
    private const val DELETE = "DELETE"
    private const val PATCH = "PATCH"
    private const val ADMINISTRATOR = "Administrator"
    /**
     * Replaced as a whole by setRomeUserAuthorizations and read by hasRole and isCustomRoleUser.
     */
    private var mRomeUserAuthorizations = ArrayList<RomeAuthorization>()
    /**
     * Accumulates across addPermissionScopes calls until clearPermissionScopes runs, so duplicate
     * resources can pile up; lookups use the first match by resource.
     */
    private var permissionScopes = ArrayList<PermissionScope>()
    var userSelfData: UserSelfData? = null
    var romeUserData: RomeUserData? = null
    private var mSSORolesMap: HashMap<String, out Any>? = null
    private var mNCMRolesMap: HashMap<String, out Any>? = null
    /**
     * hasWritePermission, shouldShowSection and hasPermissionData read this field directly without
     * reloading, so they reflect the last permissionsMap read or external assignment; while it is
     * null every section check is false.
     */
    var mPermissionsMap: HashMap<String, out Any>? = null
    /**
     * Gates isRootLevelAdmin and, through it, the subscriptions tab.
     */
    var isCustomerAvailable = false

    /**
     * False when the map is null, the section key is absent or the value is not an
     * AccountPermissionsData.
     */
    fun hasWritePermission(section: String): Boolean {
        val permissionsData = mPermissionsMap?.get(section)
        return permissionsData is AccountPermissionsData && permissionsData.isWritable
    }

    /**
     * Same lookup as hasWritePermission, but tests the readable flag.
     */
    fun shouldShowSection(section: String): Boolean {
        val permissionsData = mPermissionsMap?.get(section)
        return permissionsData is AccountPermissionsData && permissionsData.isReadable
    }

    fun addPermissionScopes(scopes: List<PermissionScope>) {
        this.permissionScopes.addAll(scopes)
    }

    fun clearPermissionScopes() {
        permissionScopes.clear()
    }

    /**
     * The list is cleared before adding, so each call replaces the previous authorizations rather
     * than appending to them.
     */
    fun setRomeUserAuthorizations(romeUserAuthorizations: List<RomeAuthorization>) {
        if (mRomeUserAuthorizations.isNotEmpty()) {
            mRomeUserAuthorizations.clear()
        }
        mRomeUserAuthorizations.addAll(romeUserAuthorizations)
    }

    /**
     * rootAdmin is tested first, so a tenant entry with active role "rootAdmin" yields "System
     * Administrator"; if the tenant id is unstored, the lookup uses the key "" and usually falls
     * through to "User".
     */
    val sSORoleType: String
        get() {
            val ssoRolesMap = sSORolesMap
            val strTenantID = PreferenceUtil.getIns().getStoredString("Tenant id", "")
            return if (hasSSORole(ssoRolesMap[strTenantID], ROOT_ADMIN)) {
                SYSTEM_ADMIN
            } else if (hasSSORole(ssoRolesMap[strTenantID], NCM_ROLE_ADMIN)) {
                ADMIN_CAP
            } else {
                USER_CAP
            }
        }

    /**
     * The role name is compared ignoring case, and a matching but inactive role does not count.
     */
    fun hasSSORole(data: RoleData?, role: String?): Boolean {
        return (data != null
                && data.role.equals(role, ignoreCase = true) && data.isActive)
    }

    /**
     * Only authorizations whose accountUri exactly equals the current BaseActivity account URI are
     * considered; the role name is compared ignoring case.
     */
    fun hasRole(roleName: String): Boolean {
        for (authorization in mRomeUserAuthorizations) {
            if (authorization.accountUri == BaseActivity.getAccountUri()
                && roleName.equals(authorization.roleName, ignoreCase = true)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Reloads from preferences on every access, so any map given to setSSORolesMap is overwritten
     * here; the cast assumes getHashMap returns a non-null map.
     */
    val sSORolesMap: HashMap<String, RoleData>
        get() {
            val type = object : TypeToken<HashMap<String?, RoleData?>?>() {}.type
            mSSORolesMap = PreferenceUtil.getIns().getHashMap("sso_roles_map", type)
            return mSSORolesMap as HashMap<String, RoleData>
        }

    /**
     * Only sets the field; the next sSORolesMap read replaces it from preferences.
     */
    fun setSSORolesMap(mSSORolesMap: HashMap<String, out Any>?) {
        this.mSSORolesMap = mSSORolesMap
    }

    val nCMRolesMap: HashMap<String, String>
        get() {
            val type = object : TypeToken<HashMap<String?, String?>?>() {}.type
            mNCMRolesMap = PreferenceUtil.getIns().getHashMap("ncm_roles_map", type)
            return mNCMRolesMap as HashMap<String, String>
        }

    /**
     * Only sets the field; the next nCMRolesMap read replaces it from preferences.
     */
    fun setNCMRolesMap(mNCMRolesMap: HashMap<String, out Any>?) {
        this.mNCMRolesMap = mNCMRolesMap
    }

    /**
     * Collects the role ids of active included items whose account id equals tenantId and joins
     * them with commas: two matches with role ids "7" and "9" give "7,9", and no matches or null
     * userSelfData give an empty string.
     */
    fun getUserRole(): String {
        var accountIdList = ArrayList<String>()
        val result = StringBuilder()
        result.append("")
        if (userSelfData != null) {
            for (item in userSelfData!!.included.orEmpty()) {
                if (item.attributes.isActive) {
                    val accountId = item.relationships.account.data.id
                    if (accountId == userSelfData!!.tenantId) {
                        accountIdList.add(item.relationships.role.data.id)
                    }
                }
            }
        }
        for (i in accountIdList.indices) {
            result.append(accountIdList[i])
            if (i != accountIdList.size - 1) {
                result.append(",")
            }
        }
        return result.toString()
    }

    /**
     * Reading this also overwrites mPermissionsMap, which refreshes what the section checks see.
     */
    val permissionsMap: HashMap<String, AccountPermissionsData>
        get() {
            val type = object : TypeToken<HashMap<String?, AccountPermissionsData?>?>() {}.type
            mPermissionsMap = PreferenceUtil.getIns().getHashMap("permissions_map", type)
            return mPermissionsMap as HashMap<String, AccountPermissionsData>
        }

    /**
     * True when the current account carries any one of the admin, read-only diagnostic or
     * full_access roles.
     */
    fun shouldShowLicenceTab(): Boolean {
        return if (hasRole(NCM_ROLE_ADMIN)
            || hasRole(AppConstants.READ_ONLY_DIAGNOSTIC_KEY)
            || hasRole("full_access")
        ) {
            true
        } else {
            false
        }
    }

    /**
     * A user counts as a collaborator when the Rome account URI differs from the currently
     * selected account URI.
     */
    fun isCollaborator(): Boolean {
        return BaseActivity.getRomeAccountUri() != BaseActivity.getAccountUri()
    }

    /**
     * With a switch role set, the result is false only when the switch role is "user" and the
     * switch NCM role is not "admin"; for example "user" with "viewer" gives false, and "user"
     * with "ADMIN" gives true.
     */
    fun showAccountTab(): Boolean {
        val roleData: RoleData?
        val switchRole = CPConfig.INSTANCE.switchAccountRole
        val switchNCMRole = CPConfig.INSTANCE.switchNCMRole
        if (switchRole != null && switchRole.isNotEmpty()) {
            val isSSOUser = switchRole.equals(SSO_ROLE_USER,ignoreCase = true)
            val isNCMAdmin = !switchNCMRole.equals("admin",ignoreCase = true)
            return !isSSOUser || !isNCMAdmin
        } else {
            val ssoRolesMap = sSORolesMap
            //get the tenant id
            val strTenantId = PreferenceUtil.getIns()
                .getStoredString("Tenant id", "")
            // Without a stored tenant id there is no role entry to look up, so the tab stays
            // hidden.
            if (strTenantId.isEmpty()) return false
            //Get the role for current tenant from the map
            roleData = ssoRolesMap[strTenantId]
        }
        // A tenant with no SSO role entry leaves this null and the method returns false.
        val ssoRoleType = roleData?.role
        //Get the NCM role type
        val roleType = PreferenceUtil.getIns()
            .getStoredString("role", "")
        if (ssoRoleType != null && roleType != null) {
            //compare the sso role with role of the selected account
            //If it is a user and ncm role is not admin then don't show api tab
            val isSSOUser = ssoRoleType.equals(SSO_ROLE_USER, true)
            // The stored role is normalised, so ROLE_ADMINISTRATOR and "admin" both count as admin
            // in the comparison that follows.
            val role = if (roleType.equals(AppConstants.ROLE_ADMINISTRATOR, true)) NCM_ROLE_ADMIN else roleType
            val isNCMAdmin = !role.equals(NCM_ROLE_ADMIN, true)
            return !isSSOUser || !isNCMAdmin
        }
        return false
    }

    /**
     * True when the stored account has an active admin authorization, or when the stored role
     * matches ROLE_ADMINISTRATOR or "admin" ignoring case; the account id defaults to "0" if
     * unstored.
     */
    fun shouldShowNCMPermissionTab(): Boolean {
        val accountId = PreferenceUtil.getIns()
            .getStoredString("Account id", "0")
        val roleType = PreferenceUtil.getIns().getStoredString("role", "")
        return if (isAdminORFullAccessUser(accountId, "admin")) {
            true
        } else if (roleType.equals(
                AppConstants.ROLE_ADMINISTRATOR,
                ignoreCase = true
            ) || roleType.equals(NCM_ROLE_ADMIN, ignoreCase = true)
        ) {
            true
        } else {
            false
        }
    }

    /**
     * True when the current account carries any one of the admin, read_only, read-only diagnostic
     * or full_access roles.
     */
    fun hasNcmAccess(): Boolean {
        return if (hasRole(NCM_ROLE_ADMIN)
            || hasRole("read_only")
            || hasRole(AppConstants.READ_ONLY_DIAGNOSTIC_KEY)
            || hasRole("full_access")
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Checks if a user with a custom role has access to the specific section.
     *
     * @param url The resource URL of the section.
     * @return True if the user has access to the section, false otherwise.
     */
    private fun shouldShowSectionForCustomRoleUser(url: String): Boolean {
        // Only the first scope whose resource equals the URL exactly is checked; it grants access
        // when its operations include GET in any letter case, and no match gives false.
        permissionScopes.forEach {
            if (it.resource == url) {
                return it.operations.map { operation -> operation.lowercase() }.contains(GET.lowercase())

            }
        }
        return false
    }

    /**
     * Subscriptions require root admin with an available customer, and are hidden whenever the
     * support tab would show.
     */
    fun showSubscriptionsTab(): Boolean {
        return hasAccountSubscriptionPermissions() && !this.showSupportTab()
    }

    /**
     * Checks if the current user has root level admin level privileges
     * for the selected account.
     */
    private fun hasAccountSubscriptionPermissions(): Boolean {
        // isCustomerAvailable is also checked inside isRootLevelAdmin, so the result is the same
        // as isRootLevelAdmin alone.
        return isRootLevelAdmin() && isCustomerAvailable
    }

    /**
     * Checks whether the current user has the root-level 'admin' role
     * associated with the selected account.
     *
     * @return `true` if the user has the 'admin' role and a customer account is available,
     *         otherwise `false`.
     */
    fun isRootLevelAdmin(): Boolean {
        return hasRole(NCM_ROLE_ADMIN) && isCustomerAvailable
    }

    /**
     * With a switch role set, only "admin", "Administrator" or "rootAdmin" (ignoring case) show
     * the tab; otherwise the current tenant needs an active admin or rootAdmin SSO role.
     */
    fun showUsersTab(): Boolean {
        val switchRole = CPConfig.INSTANCE.switchAccountRole
        if (switchRole != null && switchRole.isNotEmpty()) {
            Log.e("TAG--inisde showAccountTab", "getting-switch data")
            val isAdmin = switchRole.equals(NCM_ROLE_ADMIN, true)
            val isAdministrator = switchRole.equals(ADMINISTRATOR, true)
            val isRootAdmin = switchRole.equals(ROOT_ADMIN, true)
            return isAdmin || isAdministrator || isRootAdmin
        } else {
            val ssoRolesMap = sSORolesMap
            //get the tenant id
            val strTenantId = PreferenceUtil.getIns()
                .getStoredString("Tenant id", "")
            return (strTenantId.isNotEmpty() && ssoRolesMap[strTenantId] != null && (hasSSORole(
                ssoRolesMap[strTenantId],
                NCM_ROLE_ADMIN
            ) || hasSSORole(
                ssoRolesMap[strTenantId],
                ROOT_ADMIN
            )))
        }
    }

    fun hasDashboardAccess(): Boolean {
        // Dashboard access is denied only to users who both hold the basic role and are custom
        // role users.
        if (isBaseAccessAndCustomRoleUser()) return false
        return true
    }

    /** This role have base access but customer role(customer custom role) */
    private fun isBaseAccessAndCustomRoleUser(): Boolean {
        if (hasRole(AppConstants.BASIC_USER_KEY) && isCustomRoleUser()) return true
        return false
    }

    /**Base read only with support default roles */
    private fun isSupportSsoUser(): Boolean {
        // Scans the roles of every tenant in the map, not just the current one, comparing exactly
        // and with case to "support" or "read_only_support"; the active flag is not checked, and
        // an empty map gives false.
        val roleData: HashMap<String, RoleData>? = sSORolesMap
        if (roleData?.values?.isNotEmpty() == true) {
            roleData.values.forEach {
                if (it.role == "support") return true
            }
        }
        if (roleData?.values?.isNotEmpty() == true) {
            roleData.values.forEach {
                if (it.role == "read_only_support") return true
            }
            return false
        }
        return false
    }

    private fun showSupportTab(): Boolean {
        // Support roles show the tab only when the user is on their own account rather than
        // collaborating.
        if (isSupportSsoUser() && !isCollaborator()) return true
        return false
    }

    fun isCustomRoleUser(): Boolean {
        val strTenantId = PreferenceUtil.getIns().getStoredString(
            "Tenant id",
            ""
        )
        // The first authorization whose customerId equals the stored tenant id decides; editable
        // must be exactly false, so a null editable or no match gives false.
        return mRomeUserAuthorizations.find { it.customerId == strTenantId }?.editable == false
    }

    fun isAdminORFullAccessUser(accountId: String?, roleType: String): Boolean {

        // For new SSO
        val switchAccountRole = CPConfig.INSTANCE.switchAccountRole
        // When a switch role is set, only the switch NCM role is considered and both accountId and
        // roleType are ignored.
        if (switchAccountRole != null && switchAccountRole.isNotEmpty()) {
            val switchNCMRole = CPConfig.INSTANCE.switchNCMRole
            return switchNCMRole.equals(AppConstants.ROLE_ADMINISTRATOR, true) ||
                    switchNCMRole.equals(NCM_ROLE_ADMIN, true)
        }
        // Otherwise walks the Rome authorizations for an active one matching both the account and
        // the requested role.
        if (romeUserData != null) {
            val rauthlist: List<RomeAuthorization>? = romeUserData?.romeAuthorizations
            if (rauthlist != null && rauthlist.isNotEmpty()) {
                var i = 0
                val n: Int = rauthlist.size
                while (i < n) {
                    val rauth = rauthlist[i]
                    if (accountId != null && rauth.active != null) {
                        // Account matching compares the last path segment of the URI with
                        // accountId, without case.
                        if (rauth.active == true && rauth.accountUri != null && rauth.roleName != null && rauth.accountUri!!
                                .trimEnd('/')
                                .substringAfterLast('/')
                                .equals(accountId, ignoreCase = true) && rauth.roleName.equals(roleType, ignoreCase = true)
                        ) {
                            return true
                        }
                    }
                    i++
                }
            }
        }
        return false
    }

    /**
     * Requires NCM access together with both the ACTIVITY_LOG and STANDARD_TIER feature bindings.
     */
    fun hasAlertPermission(): Boolean {
        return (hasNcmAccess() &&
                FeatureBindingConfig.doesFeatureBindingEnabled("ACTIVITY_LOG") &&
                FeatureBindingConfig.doesFeatureBindingEnabled("STANDARD_TIER"))
    }

    /**
     * Depends only on the feature binding, with no role check.
     */
    fun hasCalriLinAccess(): Boolean {
        return (FeatureBindingConfig.doesFeatureBindingEnabled("INTERIM_SHOW_CELL_DIAG_BASIC"))
    }

    fun hasDataUsageAccess(): Boolean {
        return (hasNcmAccess() && FeatureBindingConfig.doesFeatureBindingEnabled("INTERIM_DATA_USAGE_SERVICE_TYPE"))
    }

    fun hasAdvancedAnalyticsAccess(): Boolean {
        return (
                hasNcmAccess() && FeatureBindingConfig.doesFeatureBindingEnabled("ADVANCED_ANALYTICS")
                )
    }

    /**
     * No role check; all three feature bindings must be enabled.
     */
    fun hasClientDataAccess(): Boolean {
        return (
                FeatureBindingConfig.doesFeatureBindingEnabled("CLIENT_ANALYTICS") &&
                        FeatureBindingConfig.doesFeatureBindingEnabled("ADVANCED_ANALYTICS") &&
                        FeatureBindingConfig.doesFeatureBindingEnabled("ADVANCED_TIER")
                )
    }

    fun hasHealthSummaryAccess(): Boolean {
        return (
                FeatureBindingConfig.doesFeatureBindingEnabled("ADVANCED_ANALYTICS")
                )
    }

    /**
     * Reloads the map from preferences, which also updates mPermissionsMap; either readable
     * routers access or readable combined_alerts access is enough.
     */
    fun hasPermissions(): Boolean {
        val map = permissionsMap
        val routerAccountPermissions = map["routers"]
        val alertsPermission = map["combined_alerts"]
        return ((routerAccountPermissions != null && routerAccountPermissions.isReadable) ||
                (alertsPermission != null && alertsPermission.isReadable))
    }

    /**
     * Uses the cached field without reloading, so it is false until the map has been loaded or
     * assigned.
     */
    fun hasPermissionData(): Boolean {
        return (mPermissionsMap != null && mPermissionsMap!!.size > 0)
    }

    /**
     * Any one of NCM access, readable routers section or a custom role GET scope on the routers
     * API is enough, but the standard or private tier binding is required as well.
     */
    fun hasDevicesPermission(): Boolean {
        return (
                (
                        hasNcmAccess()) ||
                        shouldShowSection("routers") || //access to routers
                        shouldShowSectionForCustomRoleUser("/api/v1/routers/"))
                && (
                FeatureBindingConfig.doesFeatureBindingEnabled("STANDARD_TIER") ||
                        FeatureBindingConfig.doesFeatureBindingEnabled("PRIVATE_TIER")
                )
    }

    /**
     * Either a writable legacy section or a custom role scope with a write verb grants access; the
     * "{}" in the resource is matched literally against scope resources.
     */
    fun hasPingPermission(): Boolean {
        return hasWritePermission("remote_ping") || hasCustomRoleUserWritePermission("/api/v1/remote_ping/{}/")
    }

    fun hasTraceroutePermission(): Boolean {
        return hasWritePermission("remote_traceroute") || hasCustomRoleUserWritePermission("/api/v1/remote_traceroute/{}/")
    }

    fun hasSpeedTestPermission(): Boolean {
        return hasWritePermission("remote_speedtest") || hasCustomRoleUserWritePermission("/api/v1/remote_speedtest/{}/")
    }

    /**
     * Only the first scope whose resource equals the section exactly is used; any of POST, PUT,
     * DELETE or PATCH in any case grants write access, so a scope listing only GET, or no scope at
     * all, gives false.
     */
    fun hasCustomRoleUserWritePermission(section: String): Boolean {
        return permissionScopes.find {
            it.resource == section
        }?.operations?.map { it.lowercase(Locale.ROOT) }?.let {
            it.contains(POST.lowercase(Locale.ROOT)) || it.contains(PUT.lowercase(Locale.ROOT)) || it.contains(DELETE.lowercase(Locale.ROOT)) || it.contains(PATCH.lowercase(Locale.ROOT))
        } ?: false
    }
}
