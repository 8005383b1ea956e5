/*
 * Declares ng4 as a binding to BaseViewModel via the abstract BindsModule.binds, and
 * KeyModule.provide always returns true; all three classes have private constructors.
 */
package com.welrevio.feature.library;

import unnamed.BaseViewModel;
import unnamed.ng4;

/**
 * Please see {@link ng4}.
 */
public final class VodDetailViewModel_HiltModules {
  private VodDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract BaseViewModel binds(ng4 vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
