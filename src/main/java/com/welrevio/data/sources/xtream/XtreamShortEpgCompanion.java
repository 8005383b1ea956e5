package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamShortEpgCompanion {
    /**
     * Returns the single shared serializer instance used for XtreamShortEpg.
     */
    public final KSerializer serializer() {
        return XtreamShortEpg.$serializer.INSTANCE;
    }
}
