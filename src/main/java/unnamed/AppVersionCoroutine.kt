package unnamed

import com.welrevio.core.backendclient.AppVersionResponse
import kotlin.coroutines.Continuation

class AppVersionCoroutine(
    private val target: Any
) {
    /** The minified build's merged suspend lambdas: [kind] picks the body [invoke] runs. */
    private var kind = -1

    constructor(target: Any, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) : this(target) {
        this.kind = kind
    }

    /** Kind 0: the backfill's batch size from the backend; kind 1: whether enrichment is on. */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> fetchBackfillSize()
        else -> collectPreview()
    }

    suspend fun fetchBackfillSize(): Int {
        // The cast throws if target is another type. A null response or null batch size gives 0.
        val appVersion: AppVersionResponse? = (target as LicenseRepository).fetchAppVersion()
        return appVersion?.backfillBatchSize ?: 0
    }

    suspend fun collectPreview(): Any? {
        val source = (target as PreferenceKeys).store.observe()
        // Only the first emitted value is returned.
        val wrap = WrappedFlow(source, 5)
        return wrap.firstEmitted()
    }

    suspend fun invokeTarget(): Any? {
        val invoked = (target as suspend () -> Any?).invoke()
        return invoked
    }

    suspend fun allSourceIds(): Any? {
        val sourceDao = (target as DatabaseStore).database.sourceDao()
        return sourceDao.allSourceIds()
    }
}
