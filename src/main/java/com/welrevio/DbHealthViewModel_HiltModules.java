/*
 * Holds two nested module holders for wi0. BindsModule exposes wi0 as a BaseViewModel, and
 * KeyModule.provide always returns the constant true.
 */
package com.welrevio;

import unnamed.BaseViewModel;
import unnamed.wi0;

public final class DbHealthViewModel_HiltModules {
  private DbHealthViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract BaseViewModel binds(wi0 vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
