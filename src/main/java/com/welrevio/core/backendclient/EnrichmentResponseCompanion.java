/*
 * Returns the shared KSerializer instance for EnrichmentResponse, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class EnrichmentResponseCompanion {
  public final KSerializer serializer() {
    return EnrichmentResponse.$serializer.INSTANCE;
  }
}
