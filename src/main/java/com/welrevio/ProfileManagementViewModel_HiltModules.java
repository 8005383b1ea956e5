/*
 * Holds two nested module holders for PinViewModel. BindsModule exposes PinViewModel as a
 * BaseViewModel, and KeyModule.provide always returns the constant true.
 */
package com.welrevio;

import unnamed.BaseViewModel;
import unnamed.PinViewModel;

public final class ProfileManagementViewModel_HiltModules {
  private ProfileManagementViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract BaseViewModel binds(PinViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
