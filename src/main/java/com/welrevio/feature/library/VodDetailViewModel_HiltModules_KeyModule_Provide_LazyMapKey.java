/*
 * Keeps ng4's class name as a string beside a field typed ng4.
 */
package com.welrevio.feature.library;

import unnamed.ng4;

public final class VodDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "unnamed.ng4";

  static ng4 keepFieldType;
}
