package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.runningReduce

/** Emits the first combined value that differs from [DefaultState], or [DefaultState] if none does. */
internal fun firstNonDefault(
  vararg flows: Flow<State>
): Flow<State> =
  combine(*flows) { values ->
    values.firstOrNull { it != DefaultState } ?: DefaultState
  }

/** Releases the previous holder's handle each time a new holder arrives. */
fun Flow<StateHolder>.unloadNotify(): Flow<StateHolder> =
  runningReduce { previous, current ->
    (previous.session.handle as SessionHandle).release(null)
    // The first holder passes through without a release. The handle must be a SessionHandle, or
    // the cast throws.
    current
  }
