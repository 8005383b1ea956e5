package com.welrevio.feature.sources;

/**
 * The class key of SourcesViewModel in ViewModelClassMap: the qualified name of the view model, in the
 * package of its Hilt modules.
 */
public final class SourcesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.welrevio.feature.sources.SourcesViewModel";
}
