package com.welrevio.feature.sources

import androidx.lifecycle.viewModelScope
import com.welrevio.core.model.SourceConfig
import java.util.UUID
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.Dependencies
import unnamed.ImportJob
import unnamed.SeriesProgressMapper
import unnamed.SessionRecord
import unnamed.SourceRepository
import unnamed.Sources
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
            val record = existing?.copy(name = form.name.trim(), type = config.profileRef, epgOffsetMinutes = offset)
                ?: SessionRecord(id, form.name.trim(), config.profileRef, createdAt = timeProvider(), epgOffsetMinutes = offset)
            repository.replaceSource(record, config)
            registry.remove(id)
            sources.startImport(id)
        }
    }

    /** Sync now (TaskDispatcher 18). */
    fun syncNow(sourceId: String) = sources.startImport(sourceId)

    /** The source's import work cancelled (TaskDispatcher 19). */
    fun cancelImport(sourceId: String) {
        sources.scheduler.workManager.cancelUniqueWork(Sources.workName(sourceId))
    }

    /** The source's import cancelled, then the source removed with its channels and all it holds (TaskDispatcher 20). */
    fun remove(sourceId: String) {
        cancelImport(sourceId)
        viewModelScope.launch { ImportJob(this@SourcesViewModel, sourceId, null, 2).invoke(this) }
    }
}
