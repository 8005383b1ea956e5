/*
 * Returns the single serializer instance for SourceConfig's Stalker case.
 */
package com.welrevio.core.model;

import kotlinx.serialization.KSerializer;

public final class SourceConfigStalkerCompanion {
    public final KSerializer serializer() {
        return SourceConfig$Stalker.$serializer.INSTANCE;
    }
}
