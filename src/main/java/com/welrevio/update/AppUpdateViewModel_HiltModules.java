package com.welrevio.update;

import unnamed.BaseViewModel;

/**
 * The Hilt modules of AppUpdateViewModel, as ViewModelClassMap and the view-model map read them.
 */
public final class AppUpdateViewModel_HiltModules {
  private AppUpdateViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract BaseViewModel binds(AppUpdateViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
