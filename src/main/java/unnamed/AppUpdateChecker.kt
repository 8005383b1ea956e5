/*
 * Holds two unrelated roles behind one set of untyped fields, chosen by the constructor. With the
 * repository constructor, checkForUpdate and shouldCheckForUpdate fetch the remote version, save
 * it through PreferenceEdits, and publish an UpdateInfo or null into a state flow;
 * shouldCheckForUpdate first skips the work based on a stored timestamp. With the seven-argument
 * constructor, proceed runs the interceptor at the current index and hands it a new instance for
 * the next index. Each method casts the fields to its own role's types, so calling a method of the
 * other role fails with a ClassCastException.
 */
package unnamed

import com.welrevio.core.backendclient.AppVersionResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import coil3.EventListener as ImageEventListener
import coil3.intercept.Interceptor
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.lifecycle
import coil3.size.Size as SizeSpec

/**
 * Checks the backend for a newer app version. The same fields also back an interceptor chain
 * (initial request, interceptors, index, current request, event listener and size).
 */
class AppUpdateChecker {
    /**
     * Typed Any? because each constructor stores a different kind of value here; every other field
     * except currentVersionCode and checkEnabled works the same way.
     */
    val licenseRepository: Any?
    val scope: Any?
    val currentVersionCode: Int
    val checkEnabled: Boolean
    val clock: Any?
    val _updateInfo: Any?
    val updateInfo: Any?

    constructor(licenseRepository: LicenseRepository, scope: SettingsStore) {
        this.licenseRepository = licenseRepository
        this.scope = scope
        // Compared with the remote versionCode and minVersionCode; in the chain role this field
        // holds the interceptor index instead.
        currentVersionCode = 10010
        checkEnabled = true
        clock = { System.currentTimeMillis() }
        val state = MutableStateFlow<UpdateInfo?>(null)
        _updateInfo = state
        // Both fields refer to this one flow: updates are written through _updateInfo and exposed
        // through the wrapper in updateInfo.
        updateInfo = ReadOnlyFlow(state)
    }

    constructor(
        initialRequest: ImageRequest,
        interceptors: List<*>,
        index: Int,
        request: ImageRequest,
        eventListener: ImageEventListener,
        size: SizeSpec,
        enabled: Boolean
    ) {
        // licenseRepository keeps the initial request that every later request is validated
        // against, scope holds the list, currentVersionCode the index and clock the current
        // request.
        licenseRepository = initialRequest
        scope = interceptors
        currentVersionCode = index
        clock = request
        _updateInfo = eventListener
        updateInfo = size
        checkEnabled = enabled
    }

    /**
     * Check app version against the backend.
     */
    suspend fun checkForUpdate(): UpdateResult {
        // A disabled checker makes no network call and leaves the published info unchanged.
        if (!checkEnabled) return UpdateResult.NOT_APPLICABLE

        // A null fetch returns before anything is saved, so the preferences and the last published
        // info stay as they were.
        val remote = (licenseRepository as LicenseRepository).fetchAppVersion() as AppVersionResponse?
            ?: return UpdateResult.UNREACHABLE
        PreferenceEdits.edit(scope as SettingsStore, UpdateSaveBlock(this, remote, null, 0))

        var info: UpdateInfo? = null
        // An update needs a higher versionCode and a non-blank url. With currentVersionCode 100, a
        // remote versionCode of 105 and minVersionCode of 103 give forceUpdate true, and
        // minVersionCode 90 gives false. A blank url publishes null even though 105 is newer.
        if (remote.versionCode > currentVersionCode && !TextChecks.isBlank(remote.url)) {
            val isForce = remote.minVersionCode > currentVersionCode
            info = UpdateInfo(
                versionCode = remote.versionCode,
                versionName = remote.versionName,
                url = remote.url,
                changelog = remote.changelog,
                forceUpdate = isForce
            )
        }
        (_updateInfo as MutableStateFlow<UpdateInfo?>).value = info
        if (info != null) {
            return UpdateResult.AVAILABLE
        }
        return UpdateResult.UP_TO_DATE
    }

    /**
     * Returns false when checking is disabled or the last saved check is under a day old.
     * Otherwise it fetches and publishes as checkForUpdate does, and returns true even when the
     * fetch returns null.
     */
    suspend fun shouldCheckForUpdate(): Boolean {
        val store = scope as SettingsStore
        if (!checkEnabled) return false
        val now = ((clock as () -> Any?).invoke() as Number).toLong()
        val preferences = store.data().first() as CacheState
        // A missing key counts as 0, so when no check has been saved the elapsed time is large and
        // the check proceeds.
        val lastCheck = preferences.get(LAST_CHECK_KEY) as Long? ?: 0L
        // skip when the last check was less than a day ago
        val elapsed = now - lastCheck
        // A negative elapsed time, where the clock is now earlier than the saved time, does not
        // skip. For example, lastCheck 5000 and now 3000 give -2000, so the check runs.
        if (0L <= elapsed && elapsed < 86400000L) {
            return false
        }
        // No timestamp is saved on a null response, so the next call checks again instead of
        // waiting a day.
        val remote = (licenseRepository as LicenseRepository).fetchAppVersion() as AppVersionResponse?
            ?: return true
        PreferenceEdits.edit(store, CheckTimeSaveBlock(now, remote, null))
        (_updateInfo as MutableStateFlow<UpdateInfo?>).value =
            if (remote.versionCode > currentVersionCode && !TextChecks.isBlank(remote.url)) {
                UpdateInfo(
                    versionCode = remote.versionCode,
                    versionName = remote.versionName,
                    url = remote.url,
                    changelog = remote.changelog,
                    forceUpdate = remote.minVersionCode > currentVersionCode
                )
            } else {
                null
            }
        return true
    }

    /**
     * Compares by identity with the initial request held in licenseRepository. The when stops at
     * the first property that differs, so each call reports at most one violation.
     */
    fun validateInterceptorRequest(
        interceptedRequest: ImageRequest,
        interceptor: Interceptor
    ) {
        val original = licenseRepository as ImageRequest
        when {
            interceptedRequest.context !== original.context -> {
                CommonUtils.failFor("Interceptor '", interceptor, "' cannot modify the request's context.")
            }
            interceptedRequest.data === NullRequestData.INSTANCE -> {
                CommonUtils.failFor("Interceptor '", interceptor, "' cannot set the request's data to null.")
            }
            interceptedRequest.target !== original.target -> {
                CommonUtils.failFor("Interceptor '", interceptor, "' cannot modify the request's target.")
            }
            interceptedRequest.lifecycle !== original.lifecycle -> {
                CommonUtils.failFor("Interceptor '", interceptor, "' cannot modify the request's lifecycle.")
            }
            interceptedRequest.sizeResolver !== original.sizeResolver -> {
                CommonUtils.failFor(
                    "Interceptor '", interceptor,
                    "' cannot modify the request's size resolver. Use `Interceptor.Chain.withSize` instead."
                )
            }
        }
    }

    /**
     * For an index above 0, this first checks the request handed in by the interceptor at index -
     * 1. The next chain keeps the initial request, list, listener, size and flag, with index + 1
     * and the new request. The request in the returned result is then checked against the
     * interceptor that just ran.
     */
    suspend fun proceed(request: ImageRequest): Any {
        val interceptors = scope as List<*>
        val index = currentVersionCode
        if (index > 0) {
            validateInterceptorRequest(request, interceptors[index - 1] as Interceptor)
        }
        val interceptor = interceptors[index] as Interceptor
        // the next chain continues with the following interceptor
        val next = AppUpdateChecker(
            licenseRepository as ImageRequest, interceptors, index + 1, request,
            _updateInfo as ImageEventListener, updateInfo as SizeSpec, checkEnabled
        )
        val result = interceptor.intercept(next as Interceptor.Chain) as ImageResult
        validateInterceptorRequest(result.request, interceptor)
        return result
    }

    companion object {
        val LAST_CHECK_KEY = ConfigKey("app_update_last_check")
        val AI_SEARCH_ENABLED_KEY = ConfigKey("ai_search_enabled")
    }
}
