/*
 * Imports one source as WorkManager work. It reads the source id, builds a SourceImporter from the
 * source repository, the M3U importer, the import coordinator and the host's channel sink, and
 * runs it. Progress is published as running counts and the total is returned as output. Failures
 * become reason strings under KEY_ERROR_REASON, and only cancellation escapes.
 */
package com.welrevio.data.repository

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.welrevio.UpIpApplication
import java.util.concurrent.CancellationException

/** Background import entry point. */
class ImportWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // A missing source id fails with no reason attached.
        val sourceId = inputData.getString("sourceId")
            ?: return Result.failure()
        val host = applicationContext as? ChannelSinkHost
            ?: return Result.failure(workDataOf(KEY_ERROR_REASON to "import_error_network"))
        // These casts and lookups run before the try, so exceptions from them are not mapped to a
        // reason string.
        val app = host as UpIpApplication
        val sourceRepository =
            (app.entryPointServiceGraph as com.welrevio.di.ServiceGraphExposed).sourceRepository.get()
        val importer =
            (app.entryPointServiceGraph as com.welrevio.di.ServiceGraphExposed).m3uImporter.get()
        val coordinator =
            (app.entryPointServiceGraph as com.welrevio.di.ServiceGraphExposed).importCoordinator.get()
        // The importer's import function and the host's channelSink are passed as function
        // references, and the coordinator is passed as the limiter.
        val sourceImporter = SourceImporter(
            repository = sourceRepository,
            settings = importer::import,
            sourceFactory = host::channelSink,
            limiter = coordinator,
        )
        return try {
            // Each progress callback publishes the running count under the progress key that the
            // import state reads.
            val total = sourceImporter.runImport(sourceId) { imported ->
                setProgress(workDataOf(KEY_IMPORTED_PROGRESS to imported))
            }
            Result.success(workDataOf(KEY_IMPORTED_TOTAL to total))
        } catch (e: CancellationException) {
            throw e
        } catch (e: SourceImportException) {
            // The exception's message is used directly as the reason key, falling back to the
            // network reason when it is null.
            Result.failure(workDataOf(KEY_ERROR_REASON to (e.message ?: "import_error_network")))
        } catch (oom: OutOfMemoryError) {
            // Never crash the process on a too-large import.
            Result.failure(workDataOf(KEY_ERROR_REASON to "import_error_too_large"))
        } catch (expected: Exception) {
            // Every other exception is reported as a network error.
            Result.failure(workDataOf(KEY_ERROR_REASON to "import_error_network"))
        }
    }

    /**
     * Observers of the work read progress and results under these keys.
     */
    companion object {
        const val KEY_IMPORTED_TOTAL = "imported_total"
        const val KEY_IMPORTED_PROGRESS = "imported_progress"
        const val KEY_ERROR_REASON = "error_reason"
    }
}
