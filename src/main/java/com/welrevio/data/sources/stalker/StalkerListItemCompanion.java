/*
 * Returns the shared StalkerListItem serializer, the same instance as
 * StalkerListItem.serializer().
 */
package com.welrevio.data.sources.stalker;

import kotlinx.serialization.KSerializer;

public final class StalkerListItemCompanion {
    public final KSerializer serializer() {
        return StalkerListItem.$serializer.INSTANCE;
    }
}
