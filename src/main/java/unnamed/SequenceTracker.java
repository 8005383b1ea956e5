/*
 * Forwards an item event to a handler. During that call, limit holds the smaller of the event's
 * limit and the current one. Afterwards, the event's own limit is stored, so limit must be
 * non-null before the first call.
 */
package unnamed;

public final class SequenceTracker {
    public Version limit;
    public ItemEventListener handler;

    public final void updateLimit(Origin origin, Event event) {
        Version eventLimit = event.getLimit();
        Version current = this.limit;
        current.getClass();
        this.limit = eventLimit.compareTo(current) < 0 ? eventLimit : current;
        handler.onItemEvent(origin, event);
        this.limit = eventLimit;
    }
}
