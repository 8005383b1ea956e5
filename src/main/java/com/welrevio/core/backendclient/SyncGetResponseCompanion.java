/*
 * Returns the shared KSerializer instance for SyncGetResponse, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class SyncGetResponseCompanion {
  public final KSerializer serializer() {
    return SyncGetResponse.$serializer.INSTANCE;
  }
}
