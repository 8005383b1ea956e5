/*
 * BindsModule's abstract binds exposes SourcesViewModel as a BaseViewModel, and KeyModule's
 * provide always returns true, the entry stored under the view model's class key.
 */
package com.welrevio.feature.sources;

import unnamed.BaseViewModel;

/**
 * Please see {@link SourcesViewModel}.
 */
public final class SourcesViewModel_HiltModules {
  private SourcesViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract BaseViewModel binds(SourcesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
