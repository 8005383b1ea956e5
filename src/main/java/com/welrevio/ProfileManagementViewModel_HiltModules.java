package com.welrevio;

import unnamed.BaseViewModel;
import unnamed.n23;

public final class ProfileManagementViewModel_HiltModules {
  private ProfileManagementViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract BaseViewModel binds(n23 vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
