package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamServerInfoCompanion {
    /**
     * Returns the single shared serializer instance used for XtreamServerInfo.
     */
    public final KSerializer serializer() {
        return XtreamServerInfo.$serializer.INSTANCE;
    }
}
