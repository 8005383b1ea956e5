/*
 * Holds two nested module holders for dq0. BindsModule exposes dq0 as a BaseViewModel, and
 * KeyModule.provide always returns the constant true.
 */
package com.welrevio;

import unnamed.BaseViewModel;
import unnamed.dq0;

public final class DisplaySettingsViewModel_HiltModules {
  private DisplaySettingsViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract BaseViewModel binds(dq0 vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
