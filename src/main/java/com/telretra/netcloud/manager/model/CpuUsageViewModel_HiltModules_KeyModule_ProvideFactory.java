/*
 * Returns the key string from CpuUsageViewModel_HiltModules.KeyModule.provide and holds no state
 * of its own.
 */
package com.telretra.netcloud.manager.model;

public final class CpuUsageViewModel_HiltModules_KeyModule_ProvideFactory {
    private CpuUsageViewModel_HiltModules_KeyModule_ProvideFactory() {
    }

    public static String provide() {
        return CpuUsageViewModel_HiltModules.KeyModule.provide();
    }
}
