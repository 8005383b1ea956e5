package com.welrevio.update;

/**
 * The class key of AppUpdateViewModel in ViewModelClassMap: the qualified name of the view model, in the
 * package of its Hilt modules.
 */
public final class AppUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.welrevio.update.AppUpdateViewModel";
}
