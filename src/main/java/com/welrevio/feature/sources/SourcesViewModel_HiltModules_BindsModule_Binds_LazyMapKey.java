package com.welrevio.feature.sources;

public final class SourcesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the name (Class.getName()) of SourcesViewModel, which keepFieldType references.
   */
  public static String lazyClassKeyName = "com.welrevio.feature.sources.SourcesViewModel";

  static SourcesViewModel keepFieldType;
}
