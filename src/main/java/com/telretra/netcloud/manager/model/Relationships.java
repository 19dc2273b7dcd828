/*
 * Gson holder for the account, role and user objects under a relationships member, with plain
 * getters and setters.
 */
package com.telretra.netcloud.manager.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

/**
 * Jetpack Compose reads this annotation and the $stable field to judge stability; the public
 * setters let the fields change after creation.
 */
@StabilityInferred(parameters = 0)
public final class Relationships {

    public static final int $stable = 8;
    @SerializedName("account")
    private Account account;
    @SerializedName("role")
    private Role role;
    @SerializedName("user")
    private User user;

    public final Account getAccount() {
        return this.account;
    }

    public final Role getRole() {
        return this.role;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setAccount(Account account) {
        this.account = account;
    }

    public final void setRole(Role role) {
        this.role = role;
    }

    public final void setUser(User user) {
        this.user = user;
    }
}
