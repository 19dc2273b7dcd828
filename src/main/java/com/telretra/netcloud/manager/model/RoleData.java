/*
 * Holds a role name and an active flag, both set only by the constructor and read back through
 * getters.
 */
package com.telretra.netcloud.manager.model;

public class RoleData {
    String role;
    boolean isActive;

    public RoleData(boolean isActive, String role) {
        this.isActive = isActive;
        this.role = role;
    }

    public String getRole() {
        return role;
    }

    public boolean isActive() {
        return isActive;
    }
}
