/*
 * Serves the constant true from ProfileGateViewModel_HiltModules.KeyModule.provide as a boxed
 * Boolean through Supplier.get. create always returns one shared instance, which InstanceHolder
 * builds the first time create reads that nested class.
 */
package com.welrevio;

import unnamed.Supplier;

public final class ProfileGateViewModel_HiltModules_KeyModule_ProvideFactory implements Supplier {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileGateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileGateViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ProfileGateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileGateViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
