/*
 * Binds tx2 to BaseViewModel through BindsModule.binds, while KeyModule.provide always returns
 * true; every class here has a private constructor.
 */
package com.welrevio.feature.player;

import unnamed.BaseViewModel;
import unnamed.tx2;

/**
 * Please see {@link tx2}.
 */
public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract BaseViewModel binds(tx2 vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
