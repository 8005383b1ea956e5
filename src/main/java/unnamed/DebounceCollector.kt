/*
 * Debounces a flow, holding each upstream value until the configured timeout passes with no newer
 * value, then emitting it to the collector. A newer value replaces the one being held. Values
 * arrive through a channel produced in the given scope, and nulls are boxed as a sentinel so that
 * null can mean nothing is pending. A zero timeout emits each value at once. Completion ends the
 * loop, and an upstream error is rethrown.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

class DebounceCollector(
    private val timeoutProvider: DebounceSettings,
    private val flow: Flow<Any?>
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun collectDebounced(scope: CoroutineScope, collector: FlowCollector<Any?>) {
        // Capacity 0 makes each send wait until this loop receives it, so upstream runs at the
        // pace of the select loop.
        val values = scope.produce<Any>(capacity = 0) {
            flow.collect { send(it ?: NULL) }
        }
        var lastValue: Any? = null
        while (lastValue !== DONE) {
            var timeout = 0L
            if (lastValue != null) {
                timeout = timeoutProvider.timeoutMs
                require(timeout >= 0L) { "Debounce timeout should not be negative" }
                if (timeout == 0L) {
                    collector.emit(unbox(lastValue))
                    lastValue = null
                }
            }
            select<Unit> {
                // The timeout clause exists only while a value is pending; otherwise the select
                // waits on the channel alone.
                if (lastValue != null) {
                    onTimeout(timeout) {
                        collector.emit(unbox(lastValue))
                        lastValue = null
                    }
                }
                values.onReceiveCatching { result ->
                    result.onSuccess { lastValue = it }
                        .onFailure {
                            it?.let { error -> throw error }
                            lastValue = DONE
                        }
                }
            }
        }
    }

    private fun unbox(value: Any?): Any? = if (value === NULL) null else value

    private companion object {
        // Stands in for a null upstream value while it waits in the channel.
        val NULL = Any()

        // Marks that the upstream flow has completed.
        val DONE = Any()
    }
}
