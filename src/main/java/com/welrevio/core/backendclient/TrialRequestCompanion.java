/*
 * Returns the shared KSerializer instance for TrialRequest, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class TrialRequestCompanion {
  public final KSerializer serializer() {
    return TrialRequest.$serializer.INSTANCE;
  }
}
