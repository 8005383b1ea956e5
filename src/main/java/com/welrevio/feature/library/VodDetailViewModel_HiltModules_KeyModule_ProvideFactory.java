/*
 * Supplies the KeyModule flag as a Boolean: get() boxes provide(), which forwards to
 * VodDetailViewModel_HiltModules.KeyModule.provide() and yields true. create() returns one shared
 * instance, built when InstanceHolder is first initialized.
 */
package com.welrevio.feature.library;

import unnamed.Supplier;

public final class VodDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Supplier {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VodDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VodDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final VodDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VodDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
