package com.welrevio;

import unnamed.sq;

/**
 * The key string repeats the name (Class.getName()) of the field's type; keep the two in step.
 */
public final class BackendSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "unnamed.sq";

  static sq keepFieldType;
}
