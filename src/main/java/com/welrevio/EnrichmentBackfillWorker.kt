package com.welrevio

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import unnamed.EnrichmentBackfill

/** Every 15 minutes (unique periodic work "enrichment_backfill"): one backfill pass of the enrichment. */
class EnrichmentBackfillWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val app = applicationContext as UpIpApplication
        val backfill = app.entryPointServiceGraph.providerA.get() as EnrichmentBackfill
        return Result.success(workDataOf(KEY_ENRICHED to backfill.runBackfill()))
    }

    companion object {
        const val KEY_ENRICHED = "enriched"
    }
}
