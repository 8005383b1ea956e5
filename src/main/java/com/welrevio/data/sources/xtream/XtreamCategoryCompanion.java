package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamCategoryCompanion {
    /**
     * Returns the single shared serializer instance used for XtreamCategory.
     */
    public final KSerializer serializer() {
        return XtreamCategory.$serializer.INSTANCE;
    }
}
