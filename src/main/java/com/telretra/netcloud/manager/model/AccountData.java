/*
 * Reads an account's id from the top level of a JSON object, and its name, contact, session
 * length, security flags, federated id and certificate from the nested "attributes" object, using
 * the JSON helpers inherited from BaseDevice. Values are fixed at construction and exposed only
 * through getters. The public key constants name the attribute fields read.
 */
package com.telretra.netcloud.manager.model;

import org.json.JSONObject;

/**
 * Class for AccountData related data objects.
 */
public class AccountData extends BaseDevice {

	public final static String JSON_ID_PROVIDER_CERT_KEY = "identityProviderCertificate";
	public final static String JSON_FEDERATED_ID_KEY = "federatedId";
	public final static String JSON_ENHANCED_SECURITY_KEY = "enhancedLoginSecurityEnabled";
	public final static String JSON_SESSION_LENGTH_KEY = "sessionLength";
	public final static String JSON_CONTACT_KEY = "contact";
    public static final String JSON_MFA_REQUIRED = "mfaRequired";


	private String mId;
	private String mName;
	private String mContact;
	private int mSessionLength;
	private boolean mEnhancedSecurityEnabled;
	private String mFederatedId;
	private String mIdProviderCert;
    private boolean mMFARequired;

	/**
	 * Every lookup except "id" goes through inner, so what a missing key or a missing "attributes"
	 * object yields is decided by the BaseDevice helpers.
	 */
	public AccountData(JSONObject json){
		mId = this.getJsonString(json, "id");
		JSONObject inner = this.getJsonObject(json, "attributes");
		mName = this.getJsonString(inner, "name");
		mContact = this.getJsonString(inner, JSON_CONTACT_KEY);
		mSessionLength = this.getJsonInt(inner, JSON_SESSION_LENGTH_KEY);
		mEnhancedSecurityEnabled = this.getJsonBoolean(inner, JSON_ENHANCED_SECURITY_KEY);
		mFederatedId = this.getJsonString(inner, JSON_FEDERATED_ID_KEY);
		mIdProviderCert = this.getJsonString(inner, JSON_ID_PROVIDER_CERT_KEY);
        mMFARequired = this.getJsonBoolean(inner, JSON_MFA_REQUIRED);
	}

	public String getContact() {
		return mContact;
	}

	public String getFederatedId() {
		return mFederatedId;
	}

	public String getId() {
		return mId;
	}


	public String getIdProviderCert() {
		return mIdProviderCert;
	}

	public String getName() {
		return mName;
	}

	public int getSessionLength() {
		return mSessionLength;
	}

	public boolean isEnhancedSecurityEnabled() {
		return mEnhancedSecurityEnabled;
	}

    public boolean isMFARequired() {
        return mMFARequired;
    }
}
