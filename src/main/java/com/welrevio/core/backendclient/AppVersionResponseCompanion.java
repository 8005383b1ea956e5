/*
 * Returns the shared KSerializer instance for AppVersionResponse, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class AppVersionResponseCompanion {
  public final KSerializer serializer() {
    return AppVersionResponse.$serializer.INSTANCE;
  }
}
