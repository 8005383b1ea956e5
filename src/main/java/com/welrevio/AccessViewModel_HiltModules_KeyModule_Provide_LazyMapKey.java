package com.welrevio;

import unnamed.u4;

/**
 * The key string repeats the simple name of the field's type; keep the two in step.
 */
public final class AccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "u4";

  static u4 keepFieldType;
}
