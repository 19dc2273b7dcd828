/*
 * Holds a user's active flag and email as Gson fills them from the isActive and userEmail keys;
 * both stay null when a key is absent.
 */
package com.telretra.netcloud.manager.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class Attributes {
    public static final int $stable = 8;
    @SerializedName("isActive")
    private Boolean isActive;

    @SerializedName("userEmail")
    private String userEmail;

    public final String getUserEmail() {
        return userEmail;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it must handle null.
     */
    public final Boolean isActive() {
        return isActive;
    }

    public final void setActive(Boolean active) {
        isActive = active;
    }

    public final void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
