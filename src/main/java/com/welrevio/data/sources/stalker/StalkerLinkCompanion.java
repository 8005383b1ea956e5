/*
 * Gives callers the one shared StalkerLink serializer instance.
 */
package com.welrevio.data.sources.stalker;

import kotlinx.serialization.KSerializer;

public final class StalkerLinkCompanion {
    public final KSerializer serializer() {
        return StalkerLink.$serializer.INSTANCE;
    }
}
