/*
 * Stores a RecordingState as its enum name and turns any name that cannot be parsed back into
 * FAILED.
 */
package com.welrevio.core.database;

public final class RecordingConverters {
    public final String fromState(RecordingState state) { return state.name(); }

    public final RecordingState toState(String name) {
        try { return RecordingState.valueOf(name); } catch (Throwable ignored) { return RecordingState.FAILED; }
    }
}
