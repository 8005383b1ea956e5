/*
 * Emits one value through a ScopedWriter receiver. The number comes from the guarded topic's
 * shared state counter and is copied into counter.count before the value is written.
 */
package unnamed

/**
 * Updates [counter], writes [value], and, if [notify] is set, sends a [StoreSuccess] event.
 */
class CountingEmitter<EventType : Any, Value : Any>(
    private val counter: Counter,
    private val eventSource: EventSource,
    private val value: Value?,
    private val notify: Boolean
) {

    suspend fun ScopedWriter<EventType, Value, *>.emit() {
        val topic = eventSource.guard()
        val current = topic.state.counter.incrementAndGet()
        counter.count = current
        writeAndClose(value)

        if (notify) {
            eventSource.sink.send(
                StoreSuccess(
                    origin = value?.hashCode() ?: 0,
                    count = counter.count,
                    item = value
                )
            )
        }
    }
}
