package com.telretra.netcloud.manager.util;

import androidx.compose.runtime.internal.StabilityInferred;

import app.di.AppConstants;

@StabilityInferred(parameters = 1)
public final class CPConfig {
    public static final int $stable = 0;
    public static final CPConfig INSTANCE = new CPConfig();

    private CPConfig() {
    }

    /**
     * Writes to shared static fields of AppConstants: accountRole goes into SWITCH_ACCOUNT_ROLE and
     * ncmRole into SWITCH_NCM_ROLE. The getters below read the same pairs back.
     */
    public final void setSwitchData(String ncmRole, String accountRole) {
        AppConstants.SWITCH_ACCOUNT_ROLE = accountRole;
        AppConstants.SWITCH_NCM_ROLE = ncmRole;
    }

    public final String getSwitchNCMRole() {
        return AppConstants.SWITCH_NCM_ROLE;
    }

    public final String getSwitchAccountRole() {
        return AppConstants.SWITCH_ACCOUNT_ROLE;
    }
}
