/*
 * Serves the constant true from ProfileManagementViewModel_HiltModules.KeyModule.provide as a
 * boxed Boolean through Supplier.get. create always hands back one shared instance, which
 * InstanceHolder builds on its first use, when create first reads that nested class.
 */
package com.welrevio;

import unnamed.Supplier;

public final class ProfileManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Supplier {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileManagementViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ProfileManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileManagementViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
