package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only values whose index is newer than the index of the last value passed on. */
class EmitFlow<T>(private val state: Counter, private val upstream: FlowCollector<T>) : FlowCollector<IndexedValue<T>> {
    override suspend fun emit(value: IndexedValue<T>) {
        // Values at or below the last passed index are dropped, so a shared counter must start
        // below the first index.
        if (value.index > state.count) {
            upstream.emit(value.value)
            state.count = value.index
        }
    }
}

/** Tags each value with a running index before passing it on. */
class IndexingCollector<T>(private val downstream: FlowCollector<IndexedValue<T>>, private val counter: Counter) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val index = counter.count
        // The counter advances before the check, so after Int.MAX_VALUE it stays negative and
        // every later value throws.
        counter.count = index + 1
        if (index < 0) throw ArithmeticException("Index overflow has happened")
        downstream.emit(IndexedValue(index, value))
    }
}
