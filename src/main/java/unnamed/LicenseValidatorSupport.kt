package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// What LicenseValidator is built with besides the backend and the snapshot store (ProviderFactory
// case 0; MapUtils.scrollDispatcher and DefaultFactory.instance hand out the first two). The
// validator keeps them; its readers (the account screen's Host, the revalidation worker) read none.

/** The app settings the licence check is built with; it keeps [config]. */
class AppSettings {
    val config: Any? = null
}

/** The licence check's log. */
class Logger2

/** The licence check's state. */
class StateHolder

/**
 * A flow whose values go through one of the minified build's merged collectors (case [kind],
 * working on [owner]): LicenseValidator's snapshotFlow reads the access snapshot (case 1) and turns
 * it into the access decision (case 0). Both cases are in AccessSnapshotCollector, moved out of
 * SwitchedCoroutine, whose other cases are not in the build.
 */
class MappedFlow(private val upstream: Flow<*>, private val kind: Int, private val owner: Any?) : Flow<Any?> {
    private var preferenceRead = false

    /** A preference read (kind [kind] of the merged mapping SwitchSuspendLambda; see PreferenceReadCollector). */
    constructor(upstream: Flow<*>, kind: Int) : this(upstream, kind, null) {
        preferenceRead = true
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(if (preferenceRead) PreferenceReadCollector(collector, kind) else AccessSnapshotCollector(collector, kind, owner))
    }
}
