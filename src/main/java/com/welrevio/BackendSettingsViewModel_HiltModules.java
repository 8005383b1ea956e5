/*
 * Holds two nested module holders for sq. BindsModule exposes sq as a BaseViewModel, and
 * KeyModule.provide always returns the constant true.
 */
package com.welrevio;

import unnamed.BaseViewModel;
import unnamed.sq;

public final class BackendSettingsViewModel_HiltModules {
  private BackendSettingsViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract BaseViewModel binds(sq vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
