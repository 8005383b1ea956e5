/*
 * Returns the shared KSerializer instance for ProfilesPayload, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class ProfilesPayloadCompanion {
  public final KSerializer serializer() {
    return ProfilesPayload.$serializer.INSTANCE;
  }
}
