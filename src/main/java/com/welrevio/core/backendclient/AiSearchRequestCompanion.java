/*
 * Returns the shared KSerializer instance for AiSearchRequest, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class AiSearchRequestCompanion {
  public final KSerializer serializer() {
    return AiSearchRequest.$serializer.INSTANCE;
  }
}
