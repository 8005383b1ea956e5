/*
 * Declares ry0 as a binding to BaseViewModel through BindsModule.binds, while KeyModule.provide
 * always returns true; every class here has a private constructor.
 */
package com.welrevio.feature.epg;

import unnamed.BaseViewModel;
import unnamed.ry0;

/**
 * Please see {@link ry0}.
 */
public final class EpgViewModel_HiltModules {
  private EpgViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract BaseViewModel binds(ry0 vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
