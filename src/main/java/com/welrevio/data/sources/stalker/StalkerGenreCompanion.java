/*
 * Hands out the shared StalkerGenre serializer instance to callers.
 */
package com.welrevio.data.sources.stalker;

import kotlinx.serialization.KSerializer;

public final class StalkerGenreCompanion {
    public final KSerializer serializer() {
        return StalkerGenre.$serializer.INSTANCE;
    }
}
