package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamVodInfoCompanion {
    /**
     * Returns the single shared serializer instance used for XtreamVodInfo.
     */
    public final KSerializer serializer() {
        return XtreamVodInfo.$serializer.INSTANCE;
    }
}
