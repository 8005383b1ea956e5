package com.welrevio.update;

/** The class key of AppUpdateViewModel in the view-model map: its qualified name. */
public final class AppUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.welrevio.update.AppUpdateViewModel";

  static AppUpdateViewModel keepFieldType;
}
