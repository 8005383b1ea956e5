package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * kotlinx.coroutines' MutableStateFlow as the Java view models hold it: updateState(expected, new)
 * is StateFlowImpl's (internal there), so it is a member here that Java can call.
 */
class MutableState<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    /** A null [expected] sets the value; any other one compares and sets. */
    @Suppress("UNCHECKED_CAST")
    fun updateState(expected: Any?, newValue: T): Boolean =
        if (expected == null) { value = newValue; true } else compareAndSet(expected as T, newValue)

    /** Sets the value (FocusActionRunnable case 26's name: the gate's dismiss). */
    fun post(newValue: T) {
        value = newValue
    }

    /** [updateState] under the name the gate's choice calls (TaskDispatcher2). */
    fun update(expected: Any?, newValue: T): Boolean = updateState(expected, newValue)
}
