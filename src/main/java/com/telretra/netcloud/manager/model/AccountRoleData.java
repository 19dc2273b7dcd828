/*
 * Reads a user's role assignment from JSON: the tenant id from the top level, the account name,
 * URI and id from the nested "account" object, and the role name, id and permissions URL from
 * "role". The role name becomes a display label, taken either from a fixed lookup table or, for
 * names not in it, built by capitalising each underscore-separated word. It also records whether
 * the account object contains a "customer" object.
 */
package com.telretra.netcloud.manager.model;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Class for AccountRoleData related data objects.
 */
public class AccountRoleData extends BaseDevice {

	public static final String JSON_CUSTOMER_ID_KEY = "customer_id";
	/**
	 * Static table shared by every instance and filled once in the static block; its keys are raw
	 * role names as read from role.name.
	 */
	private static HashMap<String, String> mNCMRolesMap;
	static {
		mNCMRolesMap = new HashMap<>();
		mNCMRolesMap.put("read_only", "Read Only User");
		mNCMRolesMap.put("read_only_diagnostic", "Diagnostic User");
		mNCMRolesMap.put("full_access", "Full Access User");
		mNCMRolesMap.put("admin", "Administrator");
		mNCMRolesMap.put("basic_user", "No Access");
	}

	private String mTenantId;
	private String mAccountName;
	private String mAccounRole;
	private String mAccountUri;
	private String mNCMRole;
	private String mRoleId;
	private String mPermissionsUrl;
	private String mAccountId;
	private boolean hasCustomerObjAvailable;

	public AccountRoleData(JSONObject json) {
		mTenantId = getJsonString(json, JSON_CUSTOMER_ID_KEY);

		JSONObject account = getJsonObject(json, "account");
		mAccountName = getJsonString(account, "name");
		mAccountUri = getJsonString(account, "resource_uri");
		mAccountId = getJsonString(account, "id");

		// flag hasCustomerObjAvailable will be set to true when customer object is available.
		JSONObject customerObject = getJsonObject(account, "customer");
		if (customerObject != null){
			hasCustomerObjAvailable = true;
		}

		JSONObject role = getJsonObject(json, "role");
		String key = getJsonString(role, "name");

		mNCMRole = mNCMRolesMap.get(key);

		// In case of Custom Roles, the map will not return value for key. For such cases
		// we are trying to convert 'Custom_Role_Name' ==> 'Custom Role Name'.
		if (mNCMRole == null) {
			// Example: "network_ops" splits into "network" and "ops", each gets its first letter
			// upper-cased, and the joined, trimmed result is "Network Ops".
			String[] fields = key.split("_");
			StringBuilder sb = new StringBuilder();
			for (String field : fields) {
				sb.append(field.substring(0, 1).toUpperCase() + field.substring(1) + " ");
			}
			mNCMRole = sb.toString().trim();
		}

		mRoleId = getJsonString(role, "id");
		mPermissionsUrl = getJsonString(role, "permissions");
	}

	public String getAccountName() { return mAccountName; }

	public String getAccountUri() { return mAccountUri; }

	public String getAccountId () {
		return mAccountId;
	}

	public String getNCMRole() { return mNCMRole; }

	public String getPermissionsUrl() { return mPermissionsUrl; }

	public String getRoleId() { return mRoleId; }

	public String getTenantId() { return mTenantId; }

	public boolean hasCustomerObjAvailable() {
		return hasCustomerObjAvailable;
	}
}
