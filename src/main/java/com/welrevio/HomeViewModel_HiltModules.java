/*
 * Holds two nested module holders for ch1. BindsModule exposes ch1 as a BaseViewModel, and
 * KeyModule.provide always returns true.
 */
package com.welrevio;

import unnamed.BaseViewModel;
import unnamed.ch1;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract BaseViewModel binds(ch1 vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
