package com.welrevio;

import unnamed.ck;

/**
 * The key string repeats the name (Class.getName()) of the field's type; keep the two in step.
 */
public final class AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "unnamed.ck";

  static ck keepFieldType;
}
