package com.welrevio;

import unnamed.ch1;

/**
 * The key string repeats the simple name of the field's type; keep the two in step.
 */
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ch1";

  static ch1 keepFieldType;
}
