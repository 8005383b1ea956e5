/*
 * Supplies the KeyModule flag as a Boolean: get() boxes provide(), which forwards to
 * SeriesDetailViewModel_HiltModules.KeyModule.provide() and so yields true. create() returns one
 * shared instance, built when InstanceHolder is first initialized.
 */
package com.welrevio.feature.library;

import unnamed.Supplier;

public final class SeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Supplier {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SeriesDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
