/*
 * Returns the shared KSerializer instance for ProgressPayload, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class ProgressPayloadCompanion {
  public final KSerializer serializer() {
    return ProgressPayload.$serializer.INSTANCE;
  }
}
