package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamSeriesCompanion {
    /**
     * Returns the single shared serializer instance used for XtreamSeries.
     */
    public final KSerializer serializer() {
        return XtreamSeries.$serializer.INSTANCE;
    }
}
