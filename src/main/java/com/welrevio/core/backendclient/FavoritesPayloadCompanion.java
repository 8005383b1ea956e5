/*
 * Returns the shared KSerializer instance for FavoritesPayload, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class FavoritesPayloadCompanion {
  public final KSerializer serializer() {
    return FavoritesPayload.$serializer.INSTANCE;
  }
}
