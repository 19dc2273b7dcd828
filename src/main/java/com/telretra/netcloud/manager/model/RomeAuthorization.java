/*
 * Plain holder for one authorization: account URI, role name, customer id, and active and editable
 * flags, filled through setters and read through getters.
 */
package com.telretra.netcloud.manager.model;

public class RomeAuthorization {

    private String accountUri;
    private String roleName;
    /**
     * These are boxed Booleans, so they stay null until set. Unboxing an unset value throws
     * NullPointerException.
     */
    private Boolean active;
    private Boolean editable;
    private String customerId;

    public String getAccountUri() {
        return accountUri;
    }

    /**
     * True if the authorization is currently set to 'active'.
     */
    public Boolean getActive() {
        return active;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Boolean getEditable() {
        return editable;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setAccountUri(String accountUri) {
        this.accountUri = accountUri;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
