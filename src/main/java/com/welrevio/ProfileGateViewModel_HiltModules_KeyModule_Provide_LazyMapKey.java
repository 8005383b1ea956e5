/*
 * lazyClassKeyName must equal t13's Class.getName(), so renaming t13 means updating it.
 */
package com.welrevio;

import unnamed.t13;

public final class ProfileGateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "unnamed.t13";

  static t13 keepFieldType;
}
