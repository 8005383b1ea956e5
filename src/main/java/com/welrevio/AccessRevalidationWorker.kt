package com.welrevio

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.LicenseValidator

/**
 * Daily (unique periodic work "access_revalidation"): the licence's tokens are refreshed ahead of
 * time and access is revalidated when the last check was before today.
 */
class AccessRevalidationWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val app = applicationContext as UpIpApplication
        val validator = app.entryPointServiceGraph.providerR2.get() as LicenseValidator
        validator.proactiveRefresh()
        return Result.success()
    }
}
