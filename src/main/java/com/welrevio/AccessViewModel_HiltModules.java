/*
 * Holds two nested module holders for u4. BindsModule exposes u4 as a BaseViewModel, and
 * KeyModule.provide always returns true.
 */
package com.welrevio;

import unnamed.BaseViewModel;
import unnamed.u4;

public final class AccessViewModel_HiltModules {
  private AccessViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract BaseViewModel binds(u4 vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
