package com.welrevio;

import unnamed.ch1;

/**
 * The key string repeats the name (Class.getName()) of the field's type; keep the two in step.
 */
public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "unnamed.ch1";

  static ch1 keepFieldType;
}
