package com.welrevio

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.ServiceContainer

/**
 * The update check at start (UpIpApplication.onCreate launches it in the application scope): asks
 * the backend for the app version at most once a day; a newer one shows in the checker's update
 * info.
 */
class UpdateCheckJob(
    private val app: UpIpApplication,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val container = app.entryPointServiceGraph.providerS2.get() as ServiceContainer
        container.dataSource.shouldCheckForUpdate()
    }
}
