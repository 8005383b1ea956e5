package unnamed

import com.welrevio.core.backendclient.AppVersionResponse

class AppVersionCoroutine(
    private val target: Any
) {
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
        val invoked = (target as ChannelGateSession).invoke()
        return invoked
    }

    suspend fun allSourceIds() {
        val sourceDao = (target as EmptyValues).database.sourceDao()
        sourceDao.allSourceIds()
    }
}
