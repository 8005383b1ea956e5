package com.welrevio;

import unnamed.wi0;

/**
 * The key string repeats the simple name of the field's type; keep the two in step.
 */
public final class DbHealthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "wi0";

  static wi0 keepFieldType;
}
