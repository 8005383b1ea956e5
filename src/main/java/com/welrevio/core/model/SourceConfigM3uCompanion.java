/*
 * Returns the single serializer instance for SourceConfig's M3u case.
 */
package com.welrevio.core.model;

import kotlinx.serialization.KSerializer;

public final class SourceConfigM3uCompanion {
    public final KSerializer serializer() {
        return SourceConfig$M3u.$serializer.INSTANCE;
    }
}
