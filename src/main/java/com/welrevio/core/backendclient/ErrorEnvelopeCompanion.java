/*
 * Returns the shared KSerializer instance for ErrorEnvelope, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class ErrorEnvelopeCompanion {
  public final KSerializer serializer() {
    return ErrorEnvelope.$serializer.INSTANCE;
  }
}
