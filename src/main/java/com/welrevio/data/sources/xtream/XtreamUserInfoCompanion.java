package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamUserInfoCompanion {
    /**
     * Returns the single shared serializer instance used for XtreamUserInfo.
     */
    public final KSerializer serializer() {
        return XtreamUserInfo.$serializer.INSTANCE;
    }
}
