package com.welrevio.core.database;

import unnamed.EnumEntries;
import unnamed.MathUtil;

public enum RecordingState {
    SCHEDULED,
    RECORDING,
    COMPLETED,
    FAILED,
    CANCELLED;

    /**
     * Built once from values(), so entry order follows declaration order. Reordering the constants
     * changes that order.
     */
    private static final EnumEntries $ENTRIES = MathUtil.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
