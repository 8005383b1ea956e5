/*
 * Holds two nested module holders for ck. BindsModule exposes ck as a BaseViewModel, and
 * KeyModule.provide always returns true.
 */
package com.welrevio;

import unnamed.BaseViewModel;
import unnamed.ck;

public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract BaseViewModel binds(ck vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
