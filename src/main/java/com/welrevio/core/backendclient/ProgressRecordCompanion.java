/*
 * Returns the shared KSerializer instance for ProgressRecord, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class ProgressRecordCompanion {
  public final KSerializer serializer() {
    return ProgressRecord.$serializer.INSTANCE;
  }
}
