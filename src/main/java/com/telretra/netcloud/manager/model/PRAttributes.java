/*
 * Gson-mapped holder for four string attributes, policyDocId, roleId, tenantId and userId. Each is
 * bound to the JSON key of the same name through @SerializedName and exposed by a getter and a
 * setter.
 */
package com.telretra.netcloud.manager.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class PRAttributes {
    public static final int $stable = 8;
    /**
     * A key missing from the JSON leaves its field null, so every getter may return null.
     */
    @SerializedName("policyDocId")
    private String policyDocId;
    @SerializedName("roleId")
    private String roleId;
    @SerializedName("tenantId")
    private String tenantId;
    @SerializedName("userId")
    private String userId;

    public final String getPolicyDocId() {
        return this.policyDocId;
    }

    public final String getRoleId() {
        return this.roleId;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setPolicyDocId(String policyDocId) {
        this.policyDocId = policyDocId;
    }

    public final void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public final void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
