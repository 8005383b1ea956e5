package com.welrevio;

import unnamed.dq0;

/**
 * The key string repeats the name (Class.getName()) of the field's type; keep the two in step.
 */
public final class DisplaySettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "unnamed.dq0";

  static dq0 keepFieldType;
}
