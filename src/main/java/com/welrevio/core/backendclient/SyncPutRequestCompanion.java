/*
 * Returns the shared KSerializer instance for SyncPutRequest, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class SyncPutRequestCompanion {
  public final KSerializer serializer() {
    return SyncPutRequest.$serializer.INSTANCE;
  }
}
