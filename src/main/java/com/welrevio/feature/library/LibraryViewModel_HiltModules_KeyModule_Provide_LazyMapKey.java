package com.welrevio.feature.library;

import unnamed.c02;

public final class LibraryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the name (Class.getName()) of c02, which keepFieldType references.
   */
  public static String lazyClassKeyName = "unnamed.c02";

  static c02 keepFieldType;
}
