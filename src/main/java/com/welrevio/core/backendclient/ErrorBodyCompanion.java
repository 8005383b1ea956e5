/*
 * Returns the shared KSerializer instance for ErrorEnvelope's nested ErrorBody type.
 */
package com.welrevio.core.backendclient;

import kotlinx.serialization.KSerializer;

public final class ErrorBodyCompanion {
  public final KSerializer serializer() {
    return ErrorEnvelope.ErrorBody.$serializer.INSTANCE;
  }
}
