/*
 * Declares i73 as a binding to BaseViewModel via the abstract BindsModule.binds, and
 * KeyModule.provide always returns true; all three classes have private constructors.
 */
package com.welrevio.feature.recording;

import unnamed.BaseViewModel;
import unnamed.i73;

/**
 * Please see {@link i73}.
 */
public final class RecordingsViewModel_HiltModules {
  private RecordingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract BaseViewModel binds(i73 vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
