package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamSeriesInfoDetailCompanion {
    /**
     * Returns the single shared serializer instance used for XtreamSeriesInfoDetail.
     */
    public final KSerializer serializer() {
        return XtreamSeriesInfoDetail.$serializer.INSTANCE;
    }
}
