/*
 * Groups the Hilt binding pieces for CpuUsageViewModel: BindsModule maps it to the ViewModel type,
 * and KeyModule returns its fully qualified class name as the lookup key.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.ViewModel;

public final class CpuUsageViewModel_HiltModules {
  private CpuUsageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CpuUsageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.telretra.netcloud.manager.model.CpuUsageViewModel";
    }
  }
}
