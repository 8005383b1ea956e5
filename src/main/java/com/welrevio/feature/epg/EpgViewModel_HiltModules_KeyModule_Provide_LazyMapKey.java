package com.welrevio.feature.epg;

import unnamed.ry0;

public final class EpgViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the name (Class.getName()) of ry0, which keepFieldType references.
   */
  public static String lazyClassKeyName = "unnamed.ry0";

  static ry0 keepFieldType;
}
