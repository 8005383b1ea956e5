package com.welrevio;

import unnamed.sq;

/**
 * The key string repeats the simple name of the field's type; keep the two in step.
 */
public final class BackendSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "sq";

  static sq keepFieldType;
}
