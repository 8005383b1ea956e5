package com.welrevio

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.welrevio.core.database.recoverInterruptedChannelFts
import com.welrevio.data.repository.ImportWorker
import com.welrevio.di.ServiceGraphExposed
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Source sync at start (UpIpApplication.onCreate launches it in the application scope): finishes
 * a bulk channel import that the process lost, marks imports cut short as INCOMPLETE, then queues
 * an import (ImportWorker, unique work "import_source_<id>") for every source that was never
 * synced, is a day old or did not end OK.
 */
class SourceSyncJob(
    private val app: UpIpApplication,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val graph = app.entryPointServiceGraph as ServiceGraphExposed
        recoverInterruptedChannelFts(graph.database.get())
        val sourceDao = graph.sourceRepository.get().sourceDao
        sourceDao.promoteImportingToIncomplete()
        val now = System.currentTimeMillis()
        val workManager = WorkManager.getInstance(app)
        for (id in sourceDao.allSourceIds()) {
            val source = sourceDao.findById(id) ?: continue
            val last = source.lastSyncAt
            if (last != null && now - last < SYNC_INTERVAL_MS && source.importState == "OK") continue
            val request = OneTimeWorkRequestBuilder<ImportWorker>()
                .setInputData(workDataOf("sourceId" to id))
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            workManager.enqueueUniqueWork("import_source_$id", ExistingWorkPolicy.KEEP, request)
        }
    }

    private companion object {
        const val SYNC_INTERVAL_MS = 24 * 60 * 60 * 1000L
    }
}
