/*
 * lazyClassKeyName must equal PinViewModel's Class.getName(), so renaming PinViewModel means
 * updating it too.
 */
package com.welrevio;

import unnamed.PinViewModel;

public final class ProfileManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "unnamed.PinViewModel";

  static PinViewModel keepFieldType;
}
