/*
 * Returns the shared KSerializer instance for LicenseStatusResponse, which encodes and decodes it.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class LicenseStatusResponseCompanion {
  public final KSerializer serializer() {
    return LicenseStatusResponse.$serializer.INSTANCE;
  }
}
