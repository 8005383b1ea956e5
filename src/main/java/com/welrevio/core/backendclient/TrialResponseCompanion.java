/*
 * Returns the shared KSerializer instance for TrialResponse, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class TrialResponseCompanion {
  public final KSerializer serializer() {
    return TrialResponse.$serializer.INSTANCE;
  }
}
