/*
 * Runs a WorkManager job that refreshes EPG data, either for the single source named in the input
 * data or for every source, and reduces the sync outcome to a SourceStatus name stored under
 * KEY_RESULT. The sync repository comes from the application's service graph, so the application
 * context must be both an EpgRefreshHost and an UpIpApplication. Cancellation propagates, and any
 * other exception asks WorkManager to retry.
 */
package com.welrevio.data.repository

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.welrevio.UpIpApplication
import unnamed.SourceStatus
import unnamed.SyncFailure
import unnamed.SyncNone
import unnamed.SyncPartial
import unnamed.SyncSuccess
import com.welrevio.di.ServiceGraphExposed
import java.util.concurrent.CancellationException

/** EPG refresh for one source or for all sources; the outcome is reported under [KEY_RESULT]. */
class EpgRefreshWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // Without the host interface the work fails for good, with no output data and no retry.
        val host = applicationContext as? EpgRefreshHost ?: return Result.failure()
        val sourceId = inputData.getString("epg_source_id")
        val force = inputData.getBoolean("epg_force", false)
        return try {
            // A failed cast here throws inside the try, so it ends up as a retry and not a crash.
            val app = host as UpIpApplication
            val epgSync = (app.entryPointServiceGraph as ServiceGraphExposed).epgSyncRepository.get()
            // A missing "epg_source_id" key selects the refresh-all path.
            val status = if (sourceId != null) {
                when (epgSync.refreshSource(sourceId, force)) {
                    is SyncSuccess -> SourceStatus.OK
                    SyncFailure -> SourceStatus.UNAVAILABLE
                    SyncNone -> SourceStatus.NO_SOURCE
                    SyncPartial -> SourceStatus.SKIPPED
                }
            } else {
                val counts = epgSync.refreshAll(force)
                // Checks run in priority order, so any success wins. For example, 0 successes, 2
                // failures and 3 none give UNAVAILABLE, and all counts at zero give SKIPPED.
                when {
                    counts.successCount > 0 -> SourceStatus.OK
                    counts.failureCount > 0 -> SourceStatus.UNAVAILABLE
                    counts.noneCount > 0 -> SourceStatus.NO_SOURCE
                    else -> SourceStatus.SKIPPED
                }
            }
            Result.success(workDataOf(KEY_RESULT to status.name))
        } catch (e: CancellationException) {
            // Rethrown so that the catch-all below cannot turn a cancelled run into a retry.
            throw e
        } catch (expected: Exception) {
            // Never crash-loop; let WorkManager retry later.
            Result.retry()
        }
    }

    companion object {
        const val KEY_RESULT = "epg_result"
    }
}
