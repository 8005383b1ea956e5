/*
 * Keeps ew's class name as a string beside a field typed ew.
 */
package com.welrevio.feature.library;

import unnamed.ew;

public final class BrowseResultsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "unnamed.ew";

  static ew keepFieldType;
}
