/*
 * Returns the shared StalkerProfile serializer, the same instance as StalkerProfile.serializer().
 */
package com.welrevio.data.sources.stalker;

import kotlinx.serialization.KSerializer;

public final class StalkerProfileCompanion {
    public final KSerializer serializer() {
        return StalkerProfile.$serializer.INSTANCE;
    }
}
