/*
 * Reads a license summary from a JSON array of typed items. It takes the expiration date and days
 * remaining from items whose type is "subscriptions", and the license name from items whose type
 * is "products". A later subscription item overwrites an earlier one. A products item only fills
 * the name while the name is still empty. If a JSONException is thrown, fields already read keep
 * their values and the rest stay empty strings.
 */
package com.telretra.netcloud.manager.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenseData extends BaseDevice {

    private static final String JSON_DAYS_REMAINING = "daysRemaining";
    private static final String JSON_END_DATE = "endDate";
    private static final String JSON_FEATURE_LIST_NAME = "featureListName";
    private static final String JSON_PRODUCTS = "products";
    private static final String JSON_SUBSCRIPTIONS = "subscriptions";

    private String mLicenseName;
    private String mExpirationDate;
    private String mDaysRemaining;

    /**
     * Every field starts as an empty string, so the getters never return the initial value null.
     */
    public LicenseData() {
        mLicenseName = "";
        mExpirationDate = "";
        mDaysRemaining = "";
    }

    public LicenseData(JSONArray jsonArray) {
        mLicenseName = "";
        mExpirationDate = "";
        mDaysRemaining = "";

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObject = jsonArray.getJSONObject(i);
                String objectType = getJsonString(itemObject, "type");

                if (objectType.equalsIgnoreCase(JSON_SUBSCRIPTIONS)) {
                    JSONObject attrsJsonObject = getJsonObject(itemObject, "attributes");
                    mExpirationDate = getJsonString(attrsJsonObject, JSON_END_DATE);
                    // The integer is stored as text; for example, 30 days becomes "30".
                    mDaysRemaining = Integer.toString(getJsonInt(attrsJsonObject, JSON_DAYS_REMAINING));
                } else if (objectType.equalsIgnoreCase(JSON_PRODUCTS)) {
                    // The first products item that gives a non-empty featureListName wins, and
                    // later products items are ignored.
                    if (TextUtils.isEmpty(mLicenseName)) {
                        JSONObject attrsJsonObject = getJsonObject(itemObject, "attributes");
                        mLicenseName = getJsonString(attrsJsonObject, JSON_FEATURE_LIST_NAME);
                    }
                }
            }
        } catch (JSONException e) {
            // The loop stops at the first failing item, so items after it are never read.
            e.printStackTrace();
        }
    }

    public String getDaysRemaining() {
        return mDaysRemaining;
    }

    public String getExpirationDate() {
        return mExpirationDate;
    }

    public String getLicenseName() {
        return mLicenseName;
    }
}
