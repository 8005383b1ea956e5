/*
 * Names the five states a recording can be in; getEntries returns an entry list built once from
 * values() when the class loads.
 */
package com.welrevio.core.database;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecordingState {
    SCHEDULED,
    RECORDING,
    COMPLETED,
    FAILED,
    CANCELLED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
