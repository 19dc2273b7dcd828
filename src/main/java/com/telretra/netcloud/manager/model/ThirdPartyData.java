/*
 * A read-only record for one third-party license entry, filled by Gson from snake_case and
 * underscore-prefixed keys and Serializable as a whole.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ThirdPartyData
 * Model class Third Party Licensing
 **/
public class ThirdPartyData implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("full_description")
    private String fullDescription;

    /**
     * The JSON spells this key "licence_type" while the field and getter use licenseType; the
     * annotation is what links them.
     */
    @SerializedName("licence_type")
    private String licenseType;

    @SerializedName("credits_to")
    private String creditsTo;

    /**
     * Maps the "_id" key to id.
     */
    @SerializedName("_id")
    private String id;

    public String getCreditsTo() {
        return creditsTo;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public String getId() {
        return id;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getName() {
        return name;
    }
}
