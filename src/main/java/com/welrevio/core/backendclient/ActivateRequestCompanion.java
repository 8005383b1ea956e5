/*
 * Returns the shared KSerializer instance for ActivateRequest, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class ActivateRequestCompanion {
  public final KSerializer serializer() {
    return ActivateRequest.$serializer.INSTANCE;
  }
}
