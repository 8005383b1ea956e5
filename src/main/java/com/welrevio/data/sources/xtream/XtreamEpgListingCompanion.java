package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamEpgListingCompanion {
    /**
     * Returns the single shared serializer instance used for XtreamEpgListing.
     */
    public final KSerializer serializer() {
        return XtreamEpgListing.$serializer.INSTANCE;
    }
}
