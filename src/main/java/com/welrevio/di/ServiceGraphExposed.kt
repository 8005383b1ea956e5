/*
 * Lists the services that workers take from the application's dependency graph, each behind a
 * javax.inject Provider, so a worker obtains an instance only when it calls get(). Whether
 * repeated get() calls share one object depends on each binding's scope, not on this interface.
 */
package com.welrevio.di

import com.welrevio.core.database.UpIpDatabase
import com.welrevio.data.repository.ImportCoordinator
import com.welrevio.data.repository.M3uImporter
import com.welrevio.feature.epg.OverlayPresenter
import javax.inject.Provider
import unnamed.EpgSyncRepository
import unnamed.RecordingManager
import unnamed.SourceRepository
import unnamed.StreamRecorder

/** What the workers take from the application's graph (UpIpApplication.entryPointServiceGraph). */
interface ServiceGraphExposed {
    val sourceRepository: Provider<SourceRepository>
    val m3uImporter: Provider<M3uImporter>
    val importCoordinator: Provider<ImportCoordinator>
    val epgSyncRepository: Provider<EpgSyncRepository>
    val database: Provider<UpIpDatabase>
    /**
     * The stream recorder and recording manager are separate entries, so a worker can resolve one
     * without the other.
     */
    val streamRecorder: Provider<StreamRecorder>
    val recordingManager: Provider<RecordingManager>
    val overlayPresenter: Provider<OverlayPresenter>
    val settingsDataStore: Provider<unnamed.DataStoreProvider>
}
