/*
 * Gson target that stores the JSON "id" as authId, next to type, attributes and relationships,
 * each with a plain getter and setter. Attributes and Relationships resolve to types in this
 * package, not to the inner classes of AccountUserData.
 */
package com.telretra.netcloud.manager.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class AccountUserIncluded {
    public static final int $stable = 8;
    /**
     * The JSON "id" key lands in authId, so callers read it through getAuthId.
     */
    @SerializedName("id")
    private String authId;
    @SerializedName("type")
    private String type;
    @SerializedName("attributes")
    private Attributes attributes;
    @SerializedName("relationships")
    private Relationships relationships;
    public final String getAuthId() {
        return authId;
    }
    public final void setAuthId(String authId) {
        this.authId = authId;
    }
    public final String getType() {
        return type;
    }
    public final void setType(String type) {
        this.type = type;
    }
    public final Attributes getAttributes() {
        return attributes;
    }
    public final void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }
    public final Relationships getRelationships() {
        return relationships;
    }
    public final void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }
}
