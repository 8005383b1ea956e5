/*
 * Returns the shared KSerializer instance for AccessSnapshot, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class AccessSnapshotCompanion {
  public final KSerializer serializer() {
    return AccessSnapshot.$serializer.INSTANCE;
  }
}
