/*
 * Returns the shared KSerializer instance for AiSearchResponse, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class AiSearchResponseCompanion {
  public final KSerializer serializer() {
    return AiSearchResponse.$serializer.INSTANCE;
  }
}
