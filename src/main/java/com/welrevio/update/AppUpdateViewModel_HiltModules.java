package com.welrevio.update;

/**
 * The Hilt key module of AppUpdateViewModel, as ViewModelClassMap reads it (the view model itself is not
 * written yet).
 */
public final class AppUpdateViewModel_HiltModules {
  private AppUpdateViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
