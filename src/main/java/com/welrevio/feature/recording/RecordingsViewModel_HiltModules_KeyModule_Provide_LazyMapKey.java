package com.welrevio.feature.recording;

import unnamed.i73;

public final class RecordingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the name (Class.getName()) of i73, which keepFieldType references.
   */
  public static String lazyClassKeyName = "unnamed.i73";

  static i73 keepFieldType;
}
