/*
 * Keeps nl3's class name as a string beside a field typed nl3.
 */
package com.welrevio.feature.library;

import unnamed.nl3;

public final class SeriesDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "unnamed.nl3";

  static nl3 keepFieldType;
}
