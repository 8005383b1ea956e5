/*
 * Binds xh3 to BaseViewModel through BindsModule.binds, while KeyModule.provide always returns
 * true; every class here has a private constructor.
 */
package com.welrevio.feature.library;

import unnamed.BaseViewModel;
import unnamed.xh3;

/**
 * Please see {@link xh3}.
 */
public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract BaseViewModel binds(xh3 vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
