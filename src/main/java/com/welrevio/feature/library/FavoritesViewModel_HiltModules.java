/*
 * Declares v21 as a binding to BaseViewModel via the abstract BindsModule.binds, and
 * KeyModule.provide always returns true; all three classes have private constructors.
 */
package com.welrevio.feature.library;

import unnamed.BaseViewModel;
import unnamed.v21;

/**
 * Please see {@link v21}.
 */
public final class FavoritesViewModel_HiltModules {
  private FavoritesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract BaseViewModel binds(v21 vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
