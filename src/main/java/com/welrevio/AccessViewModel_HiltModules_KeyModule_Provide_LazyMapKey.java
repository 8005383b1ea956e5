package com.welrevio;

import unnamed.u4;

/**
 * The key string repeats the name (Class.getName()) of the field's type; keep the two in step.
 */
public final class AccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "unnamed.u4";

  static u4 keepFieldType;
}
