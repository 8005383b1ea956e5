/*
 * Returns the shared KSerializer instance for EnrichmentResponse's nested CastDto type.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class EnrichmentCastDtoCompanion {
  public final KSerializer serializer() {
    return EnrichmentResponse.CastDto.$serializer.INSTANCE;
  }
}
