package com.welrevio;

import unnamed.wi0;

/**
 * The key string repeats the name (Class.getName()) of the field's type; keep the two in step.
 */
public final class DbHealthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "unnamed.wi0";

  static wi0 keepFieldType;
}
