/*
 * Returns the shared KSerializer instance for TokenResponse, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class TokenResponseCompanion {
  public final KSerializer serializer() {
    return TokenResponse.$serializer.INSTANCE;
  }
}
