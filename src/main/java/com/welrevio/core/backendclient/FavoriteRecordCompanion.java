/*
 * Returns the shared KSerializer instance for FavoriteRecord, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class FavoriteRecordCompanion {
  public final KSerializer serializer() {
    return FavoriteRecord.$serializer.INSTANCE;
  }
}
