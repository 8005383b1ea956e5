/*
 * Declares nl3 as a binding to BaseViewModel via the abstract BindsModule.binds, and
 * KeyModule.provide always returns true; all three classes have private constructors.
 */
package com.welrevio.feature.library;

import unnamed.BaseViewModel;
import unnamed.nl3;

/**
 * Please see {@link nl3}.
 */
public final class SeriesDetailViewModel_HiltModules {
  private SeriesDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract BaseViewModel binds(nl3 vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
