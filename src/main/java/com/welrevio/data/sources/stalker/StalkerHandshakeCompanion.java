/*
 * Returns the single StalkerHandshake serializer instance for callers that need its KSerializer.
 */
package com.welrevio.data.sources.stalker;

import kotlinx.serialization.KSerializer;

public final class StalkerHandshakeCompanion {
    public final KSerializer serializer() {
        return StalkerHandshake.$serializer.INSTANCE;
    }
}
