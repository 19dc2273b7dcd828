package com.telretra.netcloud.manager.model;

import app.di.AppConstants;

import com.telretra.netcloud.manager.model.NullCheckDeserializer.OptionalField;
import com.telretra.netcloud.manager.model.NullCheckDeserializer.RequiredField;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * User and account details read from the login JSON. Strings default to "" and the permissions URL
 * to DEFAULT_PERMISSIONS, so an empty object or a failed parse leaves those defaults in place.
 */
public class RomeUserData {
    private String mAccountName = "";
    private String mCollaboratorRequestUri = "";
    private String mCustomerId = "";
    private String mEmailId = "";
    private String mFullName = "";
    private String mParentAccountId = "";
    private String mPermissionsUrl = DEFAULT_PERMISSIONS;
    private String mRole = "";
    private String mRomeAccountUri = "";
    private String mUserId = "";
    private String mUserName = "";
    private Boolean mHasAcceptedTos = false;
    //Default and minimum session length
    private Long mSessionLength = 300L;
    /**
     * Maps each authorization's customerId to its role name, leaving out account_read_only. When a
     * customerId repeats, the later authorization wins.
     */
    private HashMap<String, String> mNCMRolesMap = new HashMap<>();
    private Boolean mIsSubaccount = false;

    private ArrayList<RomeAuthorization> mRomeAuthorizations = new ArrayList<>();
    private String mFirstName = "";
    private String mLastName = "";
    private Boolean isNCMAdmin = false;
    private boolean isCustomerAvailable;

    /**
     * Used whenever no active-account, non-read-only authorization supplies a permissions URL.
     */
    private static final String DEFAULT_PERMISSIONS = "/api/v1/roles/4/permissions/";

    public RomeUserData(JSONObject jsonObject) {
        // An empty object skips parsing, so every field keeps its default.
        if (jsonObject.length() > 0) {

            // Only LoginData is registered with NullCheckDeserializer. The nested types are
            // reached through it.
            Gson gson = new GsonBuilder().registerTypeAdapter(LoginData.class, new NullCheckDeserializer<LoginData>()).create();
            Type type = new TypeToken<LoginData>() {
            }.getType();
            // Any exception is caught here. Fields assigned before the failure keep their new
            // values and the rest keep their defaults, so the object may be partly filled.
            try {
                LoginData loginData = gson.fromJson(jsonObject.toString(), type);
                if (loginData != null) {
                    isNCMAdmin = loginData.isNCMAdmin;
                    mParentAccountId = loginData.account.id;
                    mAccountName = loginData.account.name;
                    // A missing customer marks a subaccount and leaves mCustomerId as "".
                    if (loginData.account.customer != null) {
                        mCustomerId = loginData.account.customer.customerId;
                     } else {
                        mIsSubaccount = true;
                     }
                    mUserId = loginData.user.id;
                    mUserName = loginData.user.username;
                    mRomeAccountUri = loginData.account.resourceUri;
                    mFullName = loginData.user.firstName + " " + loginData.user.lastName;
                    mFirstName = loginData.user.firstName;
                    mLastName = loginData.user.lastName;
                    mEmailId = loginData.user.email;
                    mCollaboratorRequestUri = loginData.user.resourceUri;
                    isCustomerAvailable = loginData.account.customer != null;
                    // mParentAccountId must be set before these calls, because the permission and
                    // role scans match each authorization against it.
                    getAccountPermissions(loginData.user);
                    getAccountRole(loginData.user);
                    getNCMRoles(loginData.user);
                    // Clamps the session length to at least 300. For example, 120 becomes 300 and
                    // 900 stays 900.
                    mSessionLength = (loginData.sessionLength >= 300L) ? loginData.sessionLength : 300L;

                    mHasAcceptedTos = loginData.hasAcceptedTosAtLeastOnce;
                    setRomeAuthorizationList(loginData.user);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets to the default first, then takes the permissions of the first authorization for the
     * current account whose role is not account_read_only (case-insensitive).
     */
    private void getAccountPermissions(UserData userData) {
        mPermissionsUrl = DEFAULT_PERMISSIONS;
        for (Authorization authorization : userData.authorizations) {
            // The last path segment is the account id. For example, "/api/v1/accounts/42/" splits
            // to ["", "api", "v1", "accounts", "42"], because split drops trailing empty strings,
            // so the id is "42".
            String[] accountParts = authorization.account.split("/");
            // A string made only of slashes splits to an empty array, so this check guards the
            // index below.
            if (accountParts.length > 0) {
                if (mParentAccountId.equals(accountParts[(accountParts.length - 1)])) {
                    if (!authorization.role.name.equalsIgnoreCase("account_read_only")) {
                        mPermissionsUrl = authorization.role.permissions;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Adds to the existing map without clearing it first.
     */
    private void getNCMRoles(UserData userData) {
        for (Authorization authorization : userData.authorizations) {
            if (!authorization.role.name.equalsIgnoreCase("account_read_only")) {
                mNCMRolesMap.put(authorization.customerId, authorization.role.name);
            }
        }
    }

    /**
     * Exact, case-sensitive match, unlike the equalsIgnoreCase checks for account_read_only.
     */
    private boolean hasRole(Authorization authorization, String role) {
        if (authorization.role.name.equals(role))
            return true;
        return false;
    }

    /**
     * Clears first so a repeated call does not duplicate entries. Keeps response order.
     */
    private void setRomeAuthorizationList(UserData userData) {
        mRomeAuthorizations.clear();
        for (Authorization authorization : userData.authorizations) {
            RomeAuthorization obj = new RomeAuthorization();
            obj.setAccountUri(authorization.account);
            obj.setRoleName(authorization.role.name);
            obj.setActive(authorization.active);
            obj.setEditable(authorization.editable);
            obj.setCustomerId(authorization.customerId);
            mRomeAuthorizations.add(obj);
        }
    }

    /**
     * Scans every authorization without stopping, so the last active one for the current account
     * decides the role. Roles other than "admin" and "full_access" become "read_only". The value
     * is also written to the static AppConstants.EMPTY_TEXT, which makes it visible process-wide.
     * If nothing matches, mRole stays "" and EMPTY_TEXT is left unchanged.
     */
    public void getAccountRole(UserData userData) {
        for (Authorization authorization : userData.authorizations) {
            String[] accountParts = authorization.account.split("/");
            if (accountParts.length > 0) {
                if (mParentAccountId.equals(accountParts[(accountParts.length - 1)])) {
                    // Inactive authorizations for the current account are ignored.
                    if (authorization.active) {
                        if (hasRole(authorization, "admin")) {
                            mRole = "admin";
                            AppConstants.EMPTY_TEXT = "admin";
                        } else if(hasRole(authorization,"full_access")){
                            mRole = "full_access";
                            AppConstants.EMPTY_TEXT = "full_access";
                        }
                        else {
                            mRole = "read_only";
                            AppConstants.EMPTY_TEXT = "read_only";
                        }
                    }
                }
            }
        }
    }

    public String getAccountName() {
        return mAccountName;
    }

    public String getCollaboratorRequestUri() {
        return mCollaboratorRequestUri;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public String getEmailId() {
        return mEmailId;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getLastName() {
        return mLastName;
    }

    public Boolean getNCMAdmin() {
        return isNCMAdmin;
    }

    public String getParentAccount() {
        return mParentAccountId;
    }

    public String getPermissionsUrl() {
        return mPermissionsUrl;
    }

    public String getRole() {
        return mRole;
    }

    public String getRomeAccountUri() {
        return mRomeAccountUri;
    }

    /**
     * Returns the internal list itself, so caller changes show up here.
     */
    public ArrayList<RomeAuthorization> getRomeAuthorizations() {
        return mRomeAuthorizations;
    }

    public Long getSessionLength() {
        return mSessionLength;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }
    /**
     * Returns the internal map itself, so caller changes show up here.
     */
    public HashMap<String, String> getmNCMRolesMap() {
        return mNCMRolesMap;
    }

    public Boolean hasAcceptedTos() {
        return mHasAcceptedTos;
    }

    public Boolean isSubaccount() {
        return mIsSubaccount;
    }

    /**
     * Changes only mRole; AppConstants.EMPTY_TEXT keeps the value written by getAccountRole.
     */
    public void setRole(String mRole) {
        this.mRole = mRole;
    }

    public boolean isCustomerAvailable() {
        return isCustomerAvailable;
    }

    public class LoginData {
        @Expose
        @SerializedName("accepted_tos")
        public String acceptedTos;
        @RequiredField
        @Expose
        @SerializedName("current_account")
        public Account account;
        @Expose
        @SerializedName("authentication_device")
        public String authenticationDevice;
        /**
         * A value of auto refresh
         */
        @Expose
        @SerializedName("auto_refresh")
        public Long autoRefresh;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        /**
         * Returns true if the Account has accepted the Terms of Service at least once before
         */
        @RequiredField
        @Expose
        @SerializedName("has_accepted_tos_at_least_once")
        public Boolean hasAcceptedTosAtLeastOnce;
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("is_idm_managed")
        public Boolean isIdmManaged;
        @Expose
        @SerializedName("isNCMAdmin")
        public Boolean isNCMAdmin;
        /**
         * A value of number of items per page
         */
        @Expose
        @SerializedName("items_per_page")
        public Long itemsPerPage;
        /**
         * Returns true to prevent login from multiple locations
         */
        @Expose
        @SerializedName("prevent_multiple_login")
        public Boolean preventMultipleLogin;
        /**
         * True if the user has to change password
         */
        @Expose
        @SerializedName("require_password_change")
        public Boolean requirePasswordChange;
        /**
         * Returns a relative path of this resource
         */
        @Expose
        @SerializedName("resource_uri")
        public String resourceUri;
        /**
         * A value of the session length
         */
        @RequiredField
        @Expose
        @SerializedName("session_length")
        public Long sessionLength;
        /**
         * The preferences used by the UI
         */
        @Expose
        @SerializedName("ui_preference")
        public UiPreference uiPreference;
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;
        /**
         * Returns the user details
         */
        @RequiredField
        @Expose
        @SerializedName("user")
        public UserData user;
        /**
         * A value of Validated key
         */
        @Expose
        @SerializedName("validator_key")
        public String validatorKey;
        /**
         * A value of the validated key time
         */
        @Expose
        @SerializedName("validator_key_time")
        public Double validatorKeyTime;
    }


    public class UiPreference {
    }

    /**
     * customer is marked optional; when it is absent, the owning RomeUserData treats the account
     * as a subaccount.
     */
    public class Account {
        @Expose
        @SerializedName("account")
        public String account;
        /**
         * Returns the relative path to the asynctask_set for this account
         */
        @Expose
        @SerializedName("asynctask_set")
        public String asynctaskSet;
        @OptionalField
        @Expose
        @SerializedName("customer")
        public Customer customer;
        /**
         * Returns true if the account is disabled
         */
        @Expose
        @SerializedName("disabled")
        public Boolean disabled;
        @Expose
        @SerializedName("expiration")
        public String expiration;
        @Expose
        @SerializedName("features")
        public String features;
        /**
         * Returns the relative path to the group_set for this account
         */
        @Expose
        @SerializedName("groups")
        public String groups;
        /**
         * Returns the account id
         */
        @RequiredField
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("is_idm_managed")
        public Boolean isIdmManaged;
        /**
         * Returns the account name
         */
        @OptionalField
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * Returns the registration url stored for the account
         */
        @Expose
        @SerializedName("registration_url")
        public String registrationUrl;
        /**
         * Returns the relative path of this account
         */
        @Expose
        @SerializedName("resource_uri")
        public String resourceUri;
        /**
         * Returns the relative path to the router_set for this account
         */
        @Expose
        @SerializedName("routers")
        public String routers;
        @Expose
        @SerializedName("settings_bindings")
        public String settingsBindings;
        /**
         * Returns the relative path to the subaccount_set for this account
         */
        @Expose
        @SerializedName("subaccounts")
        public String subaccounts;
        @Expose
        @SerializedName("taskschedule_set")
        public String taskscheduleSet;
        @Expose
        @SerializedName("user_profiles")
        public String userProfiles;
        @Expose
        @SerializedName("wireless_ap_trusts")
        public String wirelessApTrusts;
    }

    public class Customer {
        /**
         * Account
         */
        @Expose
        @SerializedName("account")
        public String account;
        /**
         * Account type
         */
        @Expose
        @SerializedName("account_type")
        public String accountType;
        /**
         * Returns address1
         */
        @Expose
        @SerializedName("address1")
        public String address1;
        /**
         * Returns address2
         */
        @Expose
        @SerializedName("address2")
        public String address2;
        /**
         * Returns city name
         */
        @Expose
        @SerializedName("city")
        public String city;
        /**
         * Company name of the customer
         */
        @Expose
        @SerializedName("company_name")
        public String companyName;
        /**
         * Contact name
         */
        @Expose
        @SerializedName("contact_name")
        public String contactName;
        /**
         * Date and time at which customer was created
         */
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        /**
         * The NCM ID for the customer account.
         */
        @OptionalField
        @Expose
        @SerializedName("customer_id")
        public String customerId;
        @Expose
        @SerializedName("id")
        public String id;
        /**
         * Contact phone number
         */
        @Expose
        @SerializedName("phone")
        public String phone;
        /**
         * Returns postal code
         */
        @Expose
        @SerializedName("postal")
        public String postal;
        /**
         * Returns the relative path of this resource
         */
        @Expose
        @SerializedName("resource_uri")
        public String resourceUri;
        /**
         * Returns state name
         */
        @Expose
        @SerializedName("state")
        public String state;
        /**
         * Date and time at which customer was updated
         */
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;

    }

    /**
     * authorizations is required, and the permission, role, NCM role and authorization-list scans
     * all iterate it.
     */
    public class UserData {
        /**
         * Return the date the user signed up
         */
        @Expose
        @SerializedName("date_joined")
        public String dateJoined;
        /**
         * Returns the user's email address
         */
        @Expose
        @SerializedName("email")
        public String email;
        /**
         * Returns the users first name
         */
        @Expose
        @SerializedName("first_name")
        public String firstName;
        @RequiredField
        @Expose
        @SerializedName("authorizations")
        public List<Authorization> authorizations = null;
        /**
         * Returns the user's ID
         */
        @RequiredField
        @Expose
        @SerializedName("id")
        public String id;
        /**
         * Returns true if the user's account is active
         */
        @Expose
        @SerializedName("is_active")
        public Boolean isActive;
        /**
         * Returns the date the user last logged in
         */
        @Expose
        @SerializedName("last_login")
        public String lastLogin;
        /**
         * Returns the user's last name
         */
        @Expose
        @SerializedName("last_name")
        public String lastName;
        /**
         * Returns the URI of the user's profile
         */
        @Expose
        @SerializedName("profile")
        public String profile;
        @Expose
        @SerializedName("resource_uri")
        public String resourceUri;
        /**
         * Returns the user's username
         */
        @Expose
        @SerializedName("username")
        public String username;

    }

    /**
     * account is a path whose last segment is compared with the current account id.
     */
    public class Authorization {
        @RequiredField
        @Expose
        @SerializedName("account")
        public String account;
        /**
         * Returns true if this authorization is active i.e. not suspended
         */
        @Expose
        @SerializedName("active")
        public Boolean active;
        @Expose
        @SerializedName("cascade")
        public Boolean cascade;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        /**
         * Returns the NCM Customer ID associated with this authorization
         */
        @Expose
        @SerializedName("customer_id")
        public String customerId;
        @Expose
        @SerializedName("editable")
        public Boolean editable;
        /**
         * Returns the UUID of this authorization
         */
        @Expose
        @SerializedName("id")
        public String id;
        /**
         * Returns the relative path of the authorization
         */
        @Expose
        @SerializedName("resource_uri")
        public String resourceUri;
        /**
         * Returns the role object that governs the level of access in the current context.
         */
        @RequiredField
        @Expose
        @SerializedName("role")
        public Role role;
        @Expose
        @SerializedName("securitytoken")
        public String securitytoken;
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;
        /**
         * Returns the relative path of the user to which this authorization applies
         */
        @Expose
        @SerializedName("user")
        public String user;
    }

    /**
     * name is compared case-insensitively with account_read_only and case-sensitively with admin
     * and full_access.
     */
    public class Role {
        /**
         * Date and time at which role was created
         */
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        /**
         * Returns the UUID of the role
         */
        @Expose
        @SerializedName("id")
        public String id;
        /**
         * Returns the name of the role
         */
        @RequiredField
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * Returns the URI of the permission for the role
         */
        @RequiredField
        @Expose
        @SerializedName("permissions")
        public String permissions;
        @Expose
        @SerializedName("resource_uri")
        public String resourceUri;
        /**
         * Date and time at which role was updated
         */
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;
    }
}
