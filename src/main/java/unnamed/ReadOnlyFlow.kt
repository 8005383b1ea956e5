package unnamed

import kotlinx.coroutines.flow.StateFlow

// Hands on to kotlinx.coroutines: the read-only view that MutableStateFlow.asStateFlow() gives
// (ReadonlyStateFlow, internal there), under the callers' name; Java callers construct it.
class ReadOnlyFlow<T>(flow: StateFlow<T>) : StateFlow<T> by flow {
    /** The flow it hands on to, as the Java callers read it. */
    @JvmField val delegate: StateFlow<T> = flow
}
