package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamMovieDataCompanion {
    /**
     * Returns the single shared serializer instance used for XtreamMovieData.
     */
    public final KSerializer serializer() {
        return XtreamMovieData.$serializer.INSTANCE;
    }
}
