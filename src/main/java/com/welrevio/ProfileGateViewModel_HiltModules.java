/*
 * Holds two nested module holders for t13. BindsModule exposes t13 as a BaseViewModel, and
 * KeyModule.provide always returns the constant true.
 */
package com.welrevio;

import unnamed.BaseViewModel;
import unnamed.t13;

public final class ProfileGateViewModel_HiltModules {
  private ProfileGateViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract BaseViewModel binds(t13 vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
