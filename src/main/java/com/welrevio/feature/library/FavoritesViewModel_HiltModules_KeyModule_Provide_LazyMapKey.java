package com.welrevio.feature.library;

import unnamed.v21;

public final class FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the name (Class.getName()) of v21, which keepFieldType references.
   */
  public static String lazyClassKeyName = "unnamed.v21";

  static v21 keepFieldType;
}
