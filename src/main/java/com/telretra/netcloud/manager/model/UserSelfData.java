/*
 * Turns the user-self JSON into flat user fields plus a map from account id to RoleData. The
 * constructor hands the JSON text to a Gson instance with NullCheckDeserializer registered for
 * UserData. It then walks the resulting UserData tree, built from the nested classes below, copies
 * attributes into the m-prefixed fields, and fills the roles map from the included entries. The
 * role comes from the included entry whose account matches the tenant, with the role attribute as
 * the fallback. Once built, the object is only read through getters.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Built from the user-self JSON. Every field starts as an empty string, false or an empty
 * collection. JSON that cannot be read as a user makes the constructor throw.
 */
public class UserSelfData extends BaseDevice
{
    private String mId = "";
    private String mLogin = "";
    private String mEmail = "";
    private String mFirstName = "";
    private String mLastName = "";
    private String mTenantId = "";
    private String mRole = "";
    private boolean mIsActive = false;
    private boolean mMFAEnabled = false;
    private String mLastLogin = "";
    private boolean mIsLocked = false;
    private boolean mIsFederated = false;
    /**
     * Replaced by the parsed included list itself when one is present.
     */
    private List<Included> mIncluded = new ArrayList<>();
    /**
     * Keyed by account id and filled only by populateRolesMap.
     */
    private HashMap<String, RoleData> mAccountRolesMap = new HashMap<>();

    private String pendingEmail = "";

    public UserSelfData(JSONObject selfData)
    {
        // A fresh Gson is built per call, and NullCheckDeserializer is used whenever a UserData is
        // read, including the top-level object parsed here.
        Gson gsonDel = new GsonBuilder()
                .registerTypeAdapter(UserData.class, new NullCheckDeserializer<>())
                .create();
        // Any exception is rethrown as an IllegalArgumentException, so no partly filled object is
        // handed out.
        try
        {
            UserData userData = gsonDel.fromJson(
                    selfData.toString(),
                    new TypeToken<UserData>()
                    {
                    }.getType());
            // Every field keeps its default only when the parse yields null. Otherwise each one
            // takes the parsed value as it is, with no empty-string substitution.
            if (userData != null)
            {
                // The tenant id must be set before populateRolesMap runs, because that method
                // compares each account id with it to pick mRole.
                mTenantId = userData.data.attributes.tenantId;
                // With no included list, the roles map stays empty and mRole can only come from
                // the role attribute below.
                if (userData.included != null)
                {
                    populateRolesMap(userData.included);
                    mIncluded = userData.included;
                }
                mLogin = userData.data.attributes.login;
                mEmail = userData.data.attributes.email;
                // These attributes are Boolean, and a missing (null) value is read as false.
                mIsActive = Boolean.TRUE.equals(userData.data.attributes.isActive);
                mMFAEnabled = Boolean.TRUE.equals(userData.data.attributes.mfaEnabled);
                mId = userData.data.id;
                mFirstName = userData.data.attributes.firstName;
                mLastName = userData.data.attributes.lastName;
                // mRole is still empty here unless populateRolesMap found an entry for the tenant
                // with a non-empty role id, so the role attribute is used only as the fallback.
                if (mRole.isEmpty())
                {
                    mRole = userData.data.attributes.role;
                }
                mIsLocked = Boolean.TRUE.equals(userData.data.attributes.isLocked);
                mIsFederated = Boolean.TRUE.equals(userData.data.attributes.isFederated);
                mLastLogin = userData.data.attributes.lastLogin;
                pendingEmail = userData.data.attributes.pendingEmail;
            }
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Gson target for data.attributes. tenantId is the only member marked RequiredField, while
     * applications, pendingEmail and role carry neither marker.
     */
    private class Attributes
    {

        @com.google.gson.annotations.Expose
        @SerializedName("applications")
        public java.util.List<String> applications = null;
        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.OptionalField
        @SerializedName("email")
        public String email;
        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.OptionalField
        @SerializedName("firstName")
        public String firstName;
        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.OptionalField
        @SerializedName("isActive")
        public Boolean isActive;
        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.OptionalField
        @SerializedName("isLocked")
        public Boolean isLocked;
        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.OptionalField
        @SerializedName("isFederated")
        public Boolean isFederated;

        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.OptionalField
        @SerializedName("lastLogin")
        public String lastLogin;
        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.OptionalField
        @SerializedName("lastName")
        public String lastName;
        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.OptionalField
        @SerializedName("login")
        public String login;
        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.OptionalField
        @SerializedName("mfaEnabled")
        public Boolean mfaEnabled;
        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.RequiredField
        @SerializedName("tenantId")
        public String tenantId;
        @com.google.gson.annotations.Expose
        @SerializedName("pendingEmail")
        public String pendingEmail;
        @com.google.gson.annotations.Expose
        @SerializedName("role")
        public String role;
    }

    /**
     * Element type of Roles.data. It has the same id and type pair as Datum_, Data__, Data_ and
     * Data___, which differ only in where they sit in the tree and in whether id is marked
     * RequiredField.
     */
    public class Datum
    {

        @com.google.gson.annotations.Expose
        @SerializedName("id")
        public String id;
        @com.google.gson.annotations.Expose
        @SerializedName("type")
        public String type;

    }

    public class Datum_
    {

        @com.google.gson.annotations.Expose
        @SerializedName("id")
        public String id;
        @com.google.gson.annotations.Expose
        @SerializedName("type")
        public String type;

    }

    public class Data__
    {

        @com.google.gson.annotations.Expose
        @SerializedName("id")
        public String id;
        @com.google.gson.annotations.Expose
        @SerializedName("type")
        public String type;

    }

    /**
     * Gson target for the top-level data object. Its attributes are marked RequiredField and its
     * id OptionalField.
     */
    public class SelfData
    {

        @Expose
        @SerializedName("links")
        public Links links;

        @Expose
        @NullCheckDeserializer.RequiredField
        @SerializedName("attributes")
        public Attributes attributes;
        @Expose
        @NullCheckDeserializer.OptionalField
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("relationships")
        public Relationships relationships;
    }

    /**
     * Gson target for relationships.authorizations. It is read during parsing but not copied into
     * any field of UserSelfData.
     */
    private class Authorizations
    {

        @com.google.gson.annotations.Expose
        @SerializedName("meta")
        public Meta meta;
        @com.google.gson.annotations.Expose
        @SerializedName("data")
        public java.util.List<Datum_> data = null;

    }

    private class Meta
    {

        @com.google.gson.annotations.Expose
        @SerializedName("count")
        public Integer count;

    }

    private class Relationships
    {

        @com.google.gson.annotations.Expose
        @SerializedName("roles")
        public Roles roles;

        @Expose
        @SerializedName("authorizations")
        public Authorizations authorizations;
    }

    private class Roles
    {

        @com.google.gson.annotations.Expose
        @SerializedName("data")
        public java.util.List<Datum> data = null;

    }

    private class Links
    {

        @com.google.gson.annotations.Expose
        @SerializedName("self")
        public String self;

    }

    /**
     * Root of the parsed tree, made of the included array and the data object, both marked
     * RequiredField.
     */
    private class UserData
    {

        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.RequiredField
        @SerializedName("included")
        public List<Included> included = null;
        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.RequiredField
        @SerializedName("data")
        public SelfData data;
    }

    public class Data___
    {

        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.RequiredField
        @SerializedName("id")
        public String id;
        @com.google.gson.annotations.Expose
        @SerializedName("type")
        public String type;

    }

    /**
     * One entry of the included array, linking a role to an account. populateRolesMap reads
     * relationships.role.data.id, relationships.account.data.id and attributes.isActive from each
     * entry.
     */
    public class Included
    {

        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.RequiredField
        @SerializedName("relationships")
        public Relationships_ relationships;

        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.RequiredField
        @SerializedName("attributes")
        public Attributes_ attributes;
        @com.google.gson.annotations.Expose
        @SerializedName("id")
        public String id;
        @com.google.gson.annotations.Expose
        @SerializedName("type")
        public String type;

    }

    public class Attributes_
    {

        @com.google.gson.annotations.Expose
        @SerializedName("userEmail")
        public String userEmail;
        @com.google.gson.annotations.Expose
        @SerializedName("isActive")
        public Boolean isActive;

    }

    /**
     * role and account are marked RequiredField; user is not read anywhere in UserSelfData.
     */
    public class Relationships_
    {

        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.RequiredField
        @SerializedName("role")
        public Role role;
        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.RequiredField
        @SerializedName("account")
        public Account account;
        @com.google.gson.annotations.Expose
        @SerializedName("user")
        public User user;

    }

    public class Role
    {

        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.RequiredField
        @SerializedName("data")
        public Data_ data;

    }

    public class Data_
    {

        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.RequiredField
        @SerializedName("id")
        public String id;
        @com.google.gson.annotations.Expose
        @SerializedName("type")
        public String type;

    }

    public class Account
    {

        @com.google.gson.annotations.Expose
        @NullCheckDeserializer.RequiredField
        @SerializedName("data")
        public Data___ data;

    }

    /**
     * Inside UserSelfData this nested class shadows com.telretra.netcloud.manager.model.User, and
     * it only wraps a Data__.
     */
    public class User
    {

        @com.google.gson.annotations.Expose
        @SerializedName("data")
        public Data__ data;

    }

    /**
     * Returns the internal map itself, so changes a caller makes show up here.
     */
    public HashMap<String, RoleData> getAccountRolesMap()
    {
        return mAccountRolesMap;
    }

    public String getEmail()
    {
        return mEmail;
    }

    public String getFirstName()
    {
        return mFirstName;
    }

    public String getId()
    {
        return mId;
    }

    /**
     * Empty when the JSON had no included list.
     */
    public List<Included> getIncluded()
    {
        return mIncluded;
    }

    public String getLastLogin()
    {
        return mLastLogin;
    }

    public String getLastName()
    {
        return mLastName;
    }

    public String getLogin()
    {
        return mLogin;
    }

    public String getPendingEmail()
    {
        return pendingEmail;
    }

    public String getRole()
    {
        return mRole;
    }

    public String getTenantId()
    {
        return mTenantId;
    }

    public boolean isActive()
    {
        return mIsActive;
    }

    public boolean isFederated()
    {
        return mIsFederated;
    }

    public boolean isLocked()
    {
        return mIsLocked;
    }

    public boolean isMFAEnabled()
    {
        return mMFAEnabled;
    }

    /**
     * Builds one RoleData per included entry, keyed by account id, and sets mRole along the way. A
     * later entry with the same account id replaces the earlier one, and when several entries
     * match the tenant the last one sets mRole. Example: entries (A1, role "") and (A2, role
     * "admin") with tenant A2 give {A1: "User", A2: "admin"} and mRole "admin".
     */
    private void populateRolesMap(List<Included> included)
    {
        String role;
        for (Included rolesData : included)
        {
            // A missing link in this chain, or a null id, throws, and the constructor rewraps the
            // exception as IllegalArgumentException.
            role = rolesData.relationships.role.data.id;
            // An empty role id becomes "User" only in the map; mRole below still takes the raw id.
            if (role.isEmpty())
            {
                role = "User"; //Default to a simple user
            }
            mAccountRolesMap.put(rolesData.relationships.account.data.id, new RoleData(
                    rolesData.attributes.isActive,
                    role));
            if (rolesData.relationships.account.data.id.equals(mTenantId))
            {
                mRole = rolesData.relationships.role.data.id;
            }
        }
    }

}
