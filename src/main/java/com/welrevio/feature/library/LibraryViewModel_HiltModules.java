/*
 * Binds c02 to BaseViewModel through BindsModule.binds, while KeyModule.provide always returns
 * true; every class here has a private constructor.
 */
package com.welrevio.feature.library;

import unnamed.BaseViewModel;
import unnamed.c02;

/**
 * Please see {@link c02}.
 */
public final class LibraryViewModel_HiltModules {
  private LibraryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract BaseViewModel binds(c02 vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
