package com.welrevio;

import unnamed.dq0;

/**
 * The key string repeats the simple name of the field's type; keep the two in step.
 */
public final class DisplaySettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dq0";

  static dq0 keepFieldType;
}
