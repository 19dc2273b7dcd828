/*
 * Two role kinds, SYSTEM and CUSTOM; their entries list is built once from values() in the static
 * initializer and returned by getEntries.
 */
package com.telretra.netcloud.manager.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NCMPermissionsRoleType {

    SYSTEM,
    CUSTOM;

    private static final EnumEntries<com.telretra.netcloud.manager.model.NCMPermissionsRoleType> entries;

    public static EnumEntries<com.telretra.netcloud.manager.model.NCMPermissionsRoleType> getEntries() {
        return entries;
    }

    static {
        com.telretra.netcloud.manager.model.NCMPermissionsRoleType[] allRoleTypes = values();
        entries = EnumEntriesKt.enumEntries(allRoleTypes);
    }
}
