/*
 * Returns the single serializer instance for SourceConfig's Xtream case.
 */
package com.welrevio.core.model;

import kotlinx.serialization.KSerializer;

public final class SourceConfigXtreamCompanion {
    public final KSerializer serializer() {
        return SourceConfig$Xtream.$serializer.INSTANCE;
    }
}
