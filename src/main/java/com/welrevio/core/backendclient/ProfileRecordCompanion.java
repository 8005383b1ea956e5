/*
 * Returns the shared KSerializer instance for ProfileRecord, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class ProfileRecordCompanion {
  public final KSerializer serializer() {
    return ProfileRecord.$serializer.INSTANCE;
  }
}
