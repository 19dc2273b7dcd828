/*
 * Models one collaborator request as Gson reads it from JSON. @SerializedName binds each field to
 * a JSON key, and the nested account and role objects map to the inner Account and Role classes.
 * Fields are read through getters; on the outer class only the id can be set. A static table
 * translates raw role keys into display labels, and Role.getName returns the label instead of the
 * stored key.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class CollaboratorRequest {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Typed Object, so Gson stores whatever JSON value arrives: a string, a number as Double, a
     * boolean, a map, a list, or null.
     */
    @Expose
    @SerializedName("securitytoken")
    private Object securitytoken;

    @Expose
    @SerializedName("user")
    private String user;

    @Expose
    @SerializedName("customer_id")
    private String customerId;

    @Expose
    @SerializedName("account")
    private Account account;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("role")
    private Role role;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("resource_uri")
    private String resourceUri;

    /**
     * Boolean wrappers can be null when the key is absent, so unboxing them directly in a
     * condition throws.
     */
    @Expose
    @SerializedName("cascade")
    private Boolean cascade;

    @Expose
    @SerializedName("active")
    private Boolean active;

    /**
     * Gson skips static fields, so this table is never read from or written to JSON. It is filled
     * once when the class loads and is shared by every Role.
     */
    private static HashMap<String, String> mNCMRolesMap;


    static {
        // Keys are the raw role values that Role.getName looks up; basic_user maps to the label No
        // Access.
        mNCMRolesMap = new HashMap<String, String>();
        mNCMRolesMap.put("read_only", "Read Only User");
        mNCMRolesMap.put("read_only_diagnostic", "Diagnostic User");
        mNCMRolesMap.put("full_access", "Full Access User");
        mNCMRolesMap.put("admin", "Administrator");
        mNCMRolesMap.put("basic_user", "No Access");
    }

    public Object getSecuritytoken() {
        return securitytoken;
    }

    public String getUser() {
        return user;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Account getAccount() {
        return account;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Role getRole() {
        return role;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public Boolean getCascade() {
        return cascade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getActive() {
        return active;
    }

    /**
     * A non-static inner class, so each Account belongs to an enclosing CollaboratorRequest
     * instance.
     */
    public class Account {

        /**
         * Registration URL and expiration are typed Object and can hold any JSON value, including
         * null.
         */
        @Expose
        @SerializedName("registration_url")
        private Object registrationUrl;
        @Expose
        @SerializedName("disabled")
        private Boolean disabled;
        @Expose
        @SerializedName("expiration")
        private Object expiration;
        @Expose
        @SerializedName("is_idm_managed")
        private Boolean isIdmManaged;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("user_profiles")
        private String userProfiles;
        @Expose
        @SerializedName("account")
        private String account;
        @Expose
        @SerializedName("features")
        private String features;
        @Expose
        @SerializedName("groups")
        private String groups;
        @Expose
        @SerializedName("taskschedule_set")
        private String taskscheduleSet;
        @Expose
        @SerializedName("resource_uri")
        private String resourceUri;
        @Expose
        @SerializedName("subaccounts")
        private String subaccounts;
        @Expose
        @SerializedName("settings_bindings")
        private String settingsBindings;
        @Expose
        @SerializedName("wireless_ap_trusts")
        private String wirelessApTrusts;
        @Expose
        @SerializedName("asynctask_set")
        private String asynctaskSet;
        @Expose
        @SerializedName("routers")
        private String routers;
        @Expose
        @SerializedName("customer")
        private String customer;


        /**
         * The only setter on Account; it lets a caller replace the user profiles string after
         * parsing.
         */
        public void setUserProfiles(String userProfiles) {
            this.userProfiles = userProfiles;
        }

        public Object getRegistrationUrl() {
            return registrationUrl;
        }

        public Boolean getDisabled() {
            return disabled;
        }

        public Object getExpiration() {
            return expiration;
        }

        public Boolean getIsIdmManaged() {
            return isIdmManaged;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getUserProfiles() {
            return userProfiles;
        }

        public String getAccount() {
            return account;
        }

        public String getFeatures() {
            return features;
        }

        public String getGroups() {
            return groups;
        }

        public String getTaskscheduleSet() {
            return taskscheduleSet;
        }

        public String getResourceUri() {
            return resourceUri;
        }

        public String getSubaccounts() {
            return subaccounts;
        }

        public String getSettingsBindings() {
            return settingsBindings;
        }

        public String getWirelessApTrusts() {
            return wirelessApTrusts;
        }

        public String getAsynctaskSet() {
            return asynctaskSet;
        }

        public String getRouters() {
            return routers;
        }

        public String getCustomer() {
            return customer;
        }

    }

    public class Role {
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * The timestamps are typed Object, so their JSON type decides what they hold.
         */
        @Expose
        @SerializedName("created_at")
        private Object createdAt;
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("permissions")
        private String permissions;
        @Expose
        @SerializedName("resource_uri")
        private String resourceUri;
        @Expose
        @SerializedName("updated_at")
        private Object updatedAt;

        /**
         * Returns the display label, not the raw key: "admin" yields "Administrator". A key
         * missing from the table, or a null name, yields null.
         */
        public String getName() {
            return mNCMRolesMap.get(name);
        }

        public Object getCreatedAt() {
            return createdAt;
        }

        public String getId() {
            return id;
        }

        public String getPermissions() {
            return permissions;
        }

        public String getResourceUri() {
            return resourceUri;
        }

        public Object getUpdatedAt() {
            return updatedAt;
        }

    }
}
