package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamSeasonCompanion {
    /**
     * Returns the single shared serializer instance used for XtreamSeason.
     */
    public final KSerializer serializer() {
        return XtreamSeason.$serializer.INSTANCE;
    }
}
