package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamAuthResponseCompanion {
    /**
     * Returns the single shared serializer instance used for XtreamAuthResponse.
     */
    public final KSerializer serializer() {
        return XtreamAuthResponse.$serializer.INSTANCE;
    }
}
