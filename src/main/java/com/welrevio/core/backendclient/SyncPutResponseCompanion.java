/*
 * Returns the shared KSerializer instance for SyncPutResponse, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class SyncPutResponseCompanion {
  public final KSerializer serializer() {
    return SyncPutResponse.$serializer.INSTANCE;
  }
}
