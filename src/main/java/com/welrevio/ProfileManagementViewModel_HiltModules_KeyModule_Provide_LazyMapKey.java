package com.welrevio;

import unnamed.n23;

public final class ProfileManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "n23";

  static n23 keepFieldType;
}
