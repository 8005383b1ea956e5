package com.welrevio.feature.library;

import unnamed.xh3;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the name (Class.getName()) of xh3, which keepFieldType references.
   */
  public static String lazyClassKeyName = "unnamed.xh3";

  static xh3 keepFieldType;
}
