package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamSeriesInfoCompanion {
    /**
     * Returns the single shared serializer instance used for XtreamSeriesInfo.
     */
    public final KSerializer serializer() {
        return XtreamSeriesInfo.$serializer.INSTANCE;
    }
}
