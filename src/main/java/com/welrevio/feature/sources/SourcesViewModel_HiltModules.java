package com.welrevio.feature.sources;

/**
 * The Hilt key module of SourcesViewModel, as ViewModelClassMap reads it (the view model itself is not
 * written yet).
 */
public final class SourcesViewModel_HiltModules {
  private SourcesViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
