/*
 * Returns the shared KSerializer instance for AiFilters, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class AiFiltersCompanion {
  public final KSerializer serializer() {
    return AiFilters.$serializer.INSTANCE;
  }
}
