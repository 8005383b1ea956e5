package com.welrevio.feature.player;

import unnamed.tx2;

public final class PlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the name (Class.getName()) of tx2, which keepFieldType references.
   */
  public static String lazyClassKeyName = "unnamed.tx2";

  static tx2 keepFieldType;
}
