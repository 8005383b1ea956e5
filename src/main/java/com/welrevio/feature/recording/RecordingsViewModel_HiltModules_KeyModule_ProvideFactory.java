/*
 * Supplies the KeyModule flag as a Boolean: get() boxes provide(), which forwards to
 * RecordingsViewModel_HiltModules.KeyModule.provide() and yields true. create() returns one shared
 * instance, built when InstanceHolder is first initialized.
 */
package com.welrevio.feature.recording;

import unnamed.Supplier;

public final class RecordingsViewModel_HiltModules_KeyModule_ProvideFactory implements Supplier {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecordingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecordingsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final RecordingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecordingsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
