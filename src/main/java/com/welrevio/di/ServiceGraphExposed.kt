package com.welrevio.di

import com.welrevio.core.database.UpIpDatabase
import com.welrevio.data.repository.ImportCoordinator
import com.welrevio.data.repository.M3uImporter
import javax.inject.Provider
import unnamed.EpgSyncRepository
import unnamed.SourceRepository

/** What the workers take from the application's graph (UpIpApplication.entryPointServiceGraph). */
interface ServiceGraphExposed {
    val sourceRepository: Provider<SourceRepository>
    val m3uImporter: Provider<M3uImporter>
    val importCoordinator: Provider<ImportCoordinator>
    val epgSyncRepository: Provider<EpgSyncRepository>
    val database: Provider<UpIpDatabase>
}
