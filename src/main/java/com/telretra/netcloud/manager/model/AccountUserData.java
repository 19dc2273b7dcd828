/*
 * Holds one account user for display and editing, built either from a
 * data/attributes/relationships JSON object that Gson parses into the inner AcctUserData tree, or
 * from a Parcel. The JSON constructor copies attributes into flat fields, formats lastLogin
 * through DateUtil while keeping the raw value, and collects authorization ids. buildJsonObject
 * writes the editable fields back out under a "data" object. Collaborator, sysadmin, auth id,
 * active-in-account and the auth-id-for-AS flag are never read from JSON; they come only from
 * setters or a Parcel.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telretra.netcloud.manager.util.DateUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountUserData implements Parcelable {

	/**
	 * Fields start as empty strings or false so an empty JSON object yields a blank user, but the
	 * JSON constructor can overwrite them with null when optional keys are absent.
	 */
	private String mUserId = "";
	private String mEmail = "";
	private String mFirstName = "";
	private String mLastName = "";
	private String mLastLogin = "";
	private String mLastLoginUnadjusted = "";
	private String mTenantId = "";
	private Boolean mIsActive = false;
	private Boolean mIsLocked = false;
	private Boolean mMfaEnabled = false;
	private Boolean mIsFederated = false;
	private String mLogin = "";
	private String mRole = "";
	private String mType = "";
	private String mAuthId = "";
	private List<String> mAuthIdList = new ArrayList<>();
	/**
	 * Defaults to true, unlike the other flags.
	 */
	private Boolean mActiveInAcc = true;
	private Boolean mAuthIdForAS = false;
	private Boolean mIsCollaborator = false;
	private Boolean mIsSysAdmin = false;

	private ArrayList<String> mApplications = new ArrayList<>();


	public class AcctUserData {

		/**
		 * RequiredField and OptionalField mark fields for NullCheckDeserializer, which the JSON
		 * constructor registers for this type.
		 */
		@NullCheckDeserializer.RequiredField
		@SerializedName("id")
		@Expose
		public String id;

		@NullCheckDeserializer.OptionalField
		@SerializedName("type")
		@Expose
		public String type;

		@SerializedName("attributes")
		@Expose
		@NullCheckDeserializer.RequiredField
		public Attributes attributes;

		@Expose
		@SerializedName("relationships")
		public Relationships relationships;

		@Expose
		@SerializedName("links")
		public Links links;
	}

	public class Attributes {

		@NullCheckDeserializer.RequiredField
		@SerializedName("email")
		@Expose
		public String email;

		@NullCheckDeserializer.OptionalField
		@SerializedName("login")
		@Expose
		public String login;

		@NullCheckDeserializer.OptionalField
		@SerializedName("firstName")
		@Expose
		public String firstName;

		@NullCheckDeserializer.OptionalField
		@SerializedName("lastName")
		@Expose
		public String lastName;

		@NullCheckDeserializer.OptionalField
		@SerializedName("lastLogin")
		@Expose
		public String lastLogin;

		@NullCheckDeserializer.RequiredField
		@SerializedName("tenantId")
		@Expose
		public String tenantId;

		@NullCheckDeserializer.OptionalField
		@SerializedName("role")
		@Expose
		public String role;

		@NullCheckDeserializer.RequiredField
		@SerializedName("isActive")
		@Expose
		public Boolean isActive;

		@NullCheckDeserializer.RequiredField
		@SerializedName("isLocked")
		@Expose
		public Boolean isLocked;

		@NullCheckDeserializer.OptionalField
		@SerializedName("isFederated")
		@Expose
		public Boolean isFederated;

		@NullCheckDeserializer.RequiredField
		@SerializedName("mfaEnabled")
		@Expose
		public Boolean mfaEnabled;

		@NullCheckDeserializer.OptionalField
		@SerializedName("applications")
		@Expose
		public List<String> applications = null;

		/**
		 * Parsed but never copied into the outer object.
		 */
		@SerializedName("pendingEmail")
		@Expose
		public Object pendingEmail;
	}

	/**
	 * Entry of relationships.authorizations.data; only its id is copied, into mAuthIdList.
	 */
	public class Datum_ {

		@SerializedName("type")
		@Expose
		public String type;

		@SerializedName("id")
		@Expose
		public String id;

	}

	public class Authorizations {

		@SerializedName("meta")
		@Expose
		public Meta meta;

		@SerializedName("data")
		@Expose
		public List<Datum_> data = null;

	}

	public class Links {

		@SerializedName("self")
		@Expose
		public String self;

	}

	public class Relationships {

		@SerializedName("roles")
		@Expose
		public Roles roles;

		@SerializedName("authorizations")
		@Expose
		public Authorizations authorizations;

	}

	/**
	 * Role entries are parsed but not copied; the role string comes from attributes.role instead.
	 */
	public class Roles {

		@SerializedName("data")
		@Expose
		public List<Datum> data = null;

	}

	public class Meta {

		@SerializedName("count")
		@Expose
		public Integer count;

	}

	public class Datum {

		@SerializedName("type")
		@Expose
		public String type;

		@SerializedName("id")
		@Expose
		public String id;

	}


	/**
	 * An empty JSON object skips parsing and keeps every default. Any exception during parsing or
	 * copying is caught and printed, so fields assigned before the failure keep their new values
	 * and the rest keep their defaults.
	 */
	public AccountUserData(JSONObject json) {
		if (json.length() > 0) {

			// A new Gson instance is built on each call, with the null-check adapter registered
			// for AcctUserData.
			Gson gson = new GsonBuilder().registerTypeAdapter(AcctUserData.class, new NullCheckDeserializer<AcctUserData>()).create();
			try {
				AcctUserData acctUserData = gson.fromJson(json.toString(), new TypeToken<AcctUserData>() {
				}.getType());
				if (acctUserData != null) {

					mUserId = acctUserData.id;
					mEmail = acctUserData.attributes.email;
					mLogin = acctUserData.attributes.login;
					mFirstName = acctUserData.attributes.firstName;
					mLastName = acctUserData.attributes.lastName;
					// The formatted value goes to mLastLogin, while mLastLoginUnadjusted keeps the
					// string as read, so that buildJsonObject sends it back unchanged.
					if(!TextUtils.isEmpty(acctUserData.attributes.lastLogin)) {
						mLastLogin = DateUtil.parseDate(acctUserData.attributes.lastLogin);
					}
					mLastLoginUnadjusted = acctUserData.attributes.lastLogin;
					mTenantId = acctUserData.attributes.tenantId;
					mRole = acctUserData.attributes.role;
					mType = acctUserData.type;
					mIsActive = acctUserData.attributes.isActive;
					mIsLocked = acctUserData.attributes.isLocked;
					mMfaEnabled = acctUserData.attributes.mfaEnabled;
					mIsFederated = acctUserData.attributes.isFederated;

					// relationships and authorizations are optional; if either is absent, no
					// authorization ids are read.
					List<Datum_> datumList = null;
					if (acctUserData.relationships != null && acctUserData.relationships.authorizations != null) {
						datumList = acctUserData.relationships.authorizations.data;
					}
					if (datumList != null && datumList.size() > 0) {
						// A new list replaces the default only when at least one authorization
						// exists; otherwise the initial empty list stays.
						mAuthIdList = new ArrayList<>();
						for (int i = 0; i < acctUserData.relationships.authorizations.data.size(); i++) {
							mAuthIdList.add(acctUserData.relationships.authorizations.data.get(i).id);
						}
					}
					// Runs last, so when applications is absent the exception it raises is caught
					// below after every other field is already set.
					mApplications.addAll(acctUserData.attributes.applications);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes only id, type and attributes; relationships, authorization ids and the locally held
	 * flags such as collaborator are left out. A null string from an absent optional field removes
	 * that key, since JSONObject.put drops a key whose value is null.
	 */
	public JSONObject buildJsonObject() {
		JSONObject objUserData = new JSONObject();
		JSONObject objAttributes = new JSONObject();
		JSONObject objData = new JSONObject();
		JSONArray jsonArrayApps = new JSONArray();

		for (String app: mApplications) {
			jsonArrayApps.put(app);
		}
		try {
			objAttributes.put("login", mLogin);
			objAttributes.put("email", mEmail);
			objAttributes.put("firstName", mFirstName);
			objAttributes.put("lastName", mLastName);
			objAttributes.put("role", mRole);
			objAttributes.put("tenantId", mTenantId);
			objAttributes.put("lastLogin", mLastLoginUnadjusted);
			objAttributes.put("applications", jsonArrayApps);
			objAttributes.put("isActive", mIsActive);
			objAttributes.put("isLocked", mIsLocked);
			objAttributes.put("isFederated", mIsFederated);
			objAttributes.put("mfaEnabled", mMfaEnabled);

			objData.put("id", mUserId);
			objData.put("type", mType);
			objData.put("attributes", objAttributes);

			objUserData.put("data", objData);

		} catch (JSONException jException) {
			jException.printStackTrace();
		}

		return objUserData;
	}

	/**
	 * These setters change what the next buildJsonObject call writes.
	 */
	public void setActive(boolean active) { mIsActive = active; }

	public void setLocked(boolean locked) { mIsLocked = locked; }

	public void setMfaEnabled(boolean enabled) { mMfaEnabled = enabled; }

	public void toggleActive() { mIsActive = !mIsActive; }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here is the Parcel format: the Parcel constructor reads the same 21 values in the
	 * same sequence, so a new field must be added at the same position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mUserId);
		dest.writeString(mEmail);
		dest.writeString(mFirstName);
		dest.writeString(mLastName);
		dest.writeString(mLastLogin);
		dest.writeString(mLastLoginUnadjusted);
		dest.writeString(mTenantId);
		// writeValue is used for the Boolean fields so that null values survive the round trip.
		dest.writeValue(mIsActive);
		dest.writeValue(mIsLocked);
		dest.writeValue(mMfaEnabled);
		dest.writeValue(mIsFederated);
		dest.writeString(mLogin);
		dest.writeString(mRole);
		dest.writeString(mType);
		dest.writeValue(mIsCollaborator);
		dest.writeValue(mIsSysAdmin);
		dest.writeString(mAuthId);
		dest.writeList(mApplications);
		dest.writeList(mAuthIdList);
		dest.writeValue(mActiveInAcc);
		dest.writeValue(mAuthIdForAS);
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<AccountUserData> CREATOR
			= new Parcelable.Creator<AccountUserData>() {
		public AccountUserData createFromParcel(Parcel in) {
			return new AccountUserData(in);
		}

		public AccountUserData[] newArray(int size) {
			return new AccountUserData[size];
		}
	};

	protected AccountUserData(Parcel in) {
		mUserId = in.readString();
		mEmail = in.readString();
		mFirstName = in.readString();
		mLastName = in.readString();
		mLastLogin = in.readString();
		mLastLoginUnadjusted = in.readString();
		mTenantId = in.readString();
		mIsActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mIsLocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mMfaEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mIsFederated = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mLogin = in.readString();
		mRole = in.readString();
		mType = in.readString();
		mIsCollaborator = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mIsSysAdmin = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mAuthId = in.readString();
		// readArrayList returns a new list, which replaces the one created by the field
		// initializer.
		mApplications = in.readArrayList(String.class.getClassLoader());
		mAuthIdList = in.readArrayList(String.class.getClassLoader());
		mActiveInAcc = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mAuthIdForAS = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	/////////////////////////////
	//// GETTERS
	/////////////////////////////

	public Boolean getActiveInAcc() {
		return mActiveInAcc;
	}

	public List<String> getApplications() { return mApplications; }

	/**
	 * Returns the live list, so changes made by a caller show up in this object.
	 */
	public List<String> getAuthList() {
		return mAuthIdList;
	}

	public String getEmail() { return mEmail; }

	public String getFirstName() { return mFirstName; }

	public String getLastLogin() { return mLastLogin; }

	public String getLastLoginUnadjusted() { return mLastLoginUnadjusted; }

	public String getLastName() { return mLastName; }

	public String getLogin() {
		return mLogin;
	}

	public String getMAuthId() {
		return mAuthId;
	}

	public String getRole() { return mRole; }

	public String getTenantId() {
		return mTenantId;
	}

	public String getType() {
		return mType;
	}

	public String getUserId() { return mUserId; }

	public Boolean getmAuthIdForAS() {
		return mAuthIdForAS;
	}

	public Boolean isActive() { return mIsActive; }

	public Boolean isCollaborator() {
		return mIsCollaborator;
	}

	public Boolean isFederated() {
		return mIsFederated;
	}

	public Boolean isLocked() {
		return mIsLocked;
	}

	public Boolean isSysAdmin() {
		return mIsSysAdmin;
	}

	public Boolean mfaEnabled() {
		return mMfaEnabled;
	}



	/////////////////////////////
	//// SETTERS
	/////////////////////////////

	public void setActiveInAcc(Boolean aciveInAcc) {
		this.mActiveInAcc = aciveInAcc;
	}

	public void setCollaborator(Boolean collaborator) {
		this.mIsCollaborator = collaborator;
	}

	public void setEmail(String email) {
		this.mEmail = email;
	}

	public void setFirstName(String firstName) {
		this.mFirstName = firstName;
	}

	public void setLastName(String lastName) {
		this.mLastName = lastName;
	}

	public void setMAuthId(String mAuthId) {
		this.mAuthId = mAuthId;
	}

	public void setRole(String role) {
		this.mRole = role;
	}

	public void setSysAdmin(Boolean sysAdmin) {
		this.mIsSysAdmin = sysAdmin;
	}

	public void setmAuthIdForAS(Boolean mAuthIdForAS) {
		this.mAuthIdForAS = mAuthIdForAS;
	}

}
