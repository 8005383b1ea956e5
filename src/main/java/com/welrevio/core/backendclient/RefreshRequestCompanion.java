/*
 * Returns the shared KSerializer instance for RefreshRequest, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class RefreshRequestCompanion {
  public final KSerializer serializer() {
    return RefreshRequest.$serializer.INSTANCE;
  }
}
