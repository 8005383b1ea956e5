package com.welrevio.feature.sources

import androidx.lifecycle.viewModelScope
import com.welrevio.core.model.SourceConfig
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.Dependencies
import unnamed.EnumSyncLambda
import unnamed.ImportState
import unnamed.SeriesProgressMapper
import unnamed.SessionRecord
import unnamed.SourceRepository
import unnamed.Sources
import unnamed.SwitchedCoroutine
import unnamed.ScreenState

/**
 * The sources screen's model: the stored sources with their channel counts and import states; a source saved from
 * the editor and imported, imported again (sync now), removed with its channels.
 */
class SourcesViewModel(sources: Sources, repository: SourceRepository, timeProvider: () -> Long = System::currentTimeMillis) :
    Dependencies(sources, repository, timeProvider) {

    /** The stored sources as records (SeriesProgressMapper 8), in the sources table's order. */
    @Suppress("UNCHECKED_CAST")
    val sourceList: StateFlow<List<SessionRecord>> = flow<Any?> { repository.sourceDao.observeAll().collect(SeriesProgressMapper(this, 8)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<SessionRecord>() as Any?) as StateFlow<List<SessionRecord>>

    /**
     * Stores [config] under [existing]'s id (its count, sync time and state kept), or as a new source, then imports it.
     * A second save of the same source replaces one still running.
     */
    fun save(existing: SessionRecord?, form: ScreenState, config: SourceConfig) {
        val id = existing?.id ?: UUID.randomUUID().toString()
        val offset = form.epgOffset.trim().toIntOrNull() ?: 0
        registry.remove(id)?.cancel()
        registry[id] = viewModelScope.launch {
            // EnumSyncLambda kind 1: the record stored with its config, then its entry taken out of the registry.
            EnumSyncLambda(existing, id, form.name.trim(), config, this@SourcesViewModel, offset).invoke()
            sources.startImport(id)
        }
    }

    /** The source's import as its unique work tells it (SwitchedCoroutine 7): idle, running with its count so far, done, failed, cancelled. */
    @Suppress("UNCHECKED_CAST")
    fun importState(sourceId: String): Flow<ImportState> = flow<Any?> {
        sources.scheduler.workManager.getWorkInfosForUniqueWorkFlow(Sources.workName(sourceId)).collect(SwitchedCoroutine(this, 7, null))
    } as Flow<ImportState>
}
