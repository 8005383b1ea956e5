/*
 * Maps ew onto BaseViewModel through the abstract BindsModule.binds, and KeyModule.provide always
 * yields true; private constructors block outside instantiation of all three classes.
 */
package com.welrevio.feature.library;

import unnamed.BaseViewModel;
import unnamed.ew;

/**
 * Please see {@link ew}.
 */
public final class BrowseResultsViewModel_HiltModules {
  private BrowseResultsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract BaseViewModel binds(ew vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
