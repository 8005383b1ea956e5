package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.logging.Logger
import com.welrevio.UpIpApplication
import com.welrevio.data.repository.SourceImporter

/** What the home refresh works on: the home view model (its refreshing flag, its sources, the two syncs). */
typealias SourceRefresher = ChannelHomeRepository

/** Kind 8's body: every source is imported again, then the guide. */
suspend fun refreshAllSources(payload: Any?): Any? = run {
            val refresher = payload as SourceRefresher
            refresher.refreshing.value = true
            for (id in refresher.sourceDao.allSourceIds()) {
                refresher.sourceSync.refresh(id)
            }
            refresher.channelSync.refresh(true)
            // The flag goes back to false only after every source and the channel list have
            // refreshed and a further 1.8 s has passed.
            delay(1800L)
            refresher.refreshing.value = false
            Unit
}

/** Imports a source again (the home refresh): a source that fails is logged, and the others go on. */
class SourceSync(private val importer: SourceImporter) {
    suspend fun refresh(sourceId: String) {
        try {
            importer.runImport(sourceId) {}
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LOGGER.warning("sync of source $sourceId failed: ${e.message}")
        }
    }

    companion object {
        private val LOGGER = Logger.getLogger(SourceSync::class.java.name)

        /** The importer the import worker uses: the app graph's sources, playlist importer and import lock, the app's channel sink. */
        @JvmStatic
        fun of(app: UpIpApplication): SourceSync {
            val graph = app.entryPointServiceGraph as com.welrevio.di.ServiceGraphExposed
            val importer = graph.m3uImporter.get()
            return SourceSync(SourceImporter(graph.sourceRepository.get(), importer::import, app::channelSink, graph.importCoordinator.get()))
        }
    }
}

/** The guide of every source read again (forced, whatever its last refresh). */
suspend fun EpgSyncRepository.refresh(force: Boolean) {
    refreshAll(force)
}
