package unnamed

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.RecordingDao
import com.welrevio.core.database.RecordingEntity
import com.welrevio.core.database.RecordingRuleDao
import com.welrevio.core.database.RecordingRuleEntity
import com.welrevio.core.database.RecordingState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The recordings screen: scheduled recordings (upcoming), active rules, and the captures (every
 * recording that has started); deleting a recording or a rule, playing a capture, a manual recording, and the folder
 * recordings go to.
 */
open class RecordingsViewModel(
    private val recordingDao: RecordingDao,
    ruleDao: RecordingRuleDao,
    private val manager: RecordingManager,
    private val storage: OutputStorage,
    private val folderSettings: RecordingFolderSettings,
    private val channelDao: ChannelDao,
    private val queue: PlaybackQueue,
) : FolderPickerViewModel() {

    val upcoming: StateFlow<List<RecordingEntity>> =
        recordingDao.observeScheduled().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val rules: StateFlow<List<RecordingRuleEntity>> =
        ruleDao.observeActive().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Every recording but the scheduled ones (SeriesProgressMapper 7). */
    @Suppress("UNCHECKED_CAST")
    val captures: StateFlow<List<RecordingEntity>> = flow<Any?> { recordingDao.observeAll().collect(SeriesProgressMapper(this, 7)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<RecordingEntity>() as Any?) as StateFlow<List<RecordingEntity>>

    /** The folder (a SAF tree URI) the user picked; null: the app's own Recordings folder. */
    val recordingsFolder: StateFlow<String?> =
        folderSettings.folder.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * A scheduled recording is cancelled (its work and row); any other loses its file, then its row.
     * RecordingCoroutine kind 1.
     */
    suspend fun deleteRecording(id: String) {
        val recording = recordingDao.get(id) ?: return
        if (recording.state == RecordingState.SCHEDULED) {
            manager.cancelScheduled(id)
            return
        }
        MultiStepCoroutine(recording, RecordingsRepository(storage, recordingDao), null, 6).runInPlace()
    }

    /** The rule stops and its not yet started recordings are cancelled. RecordingCoroutine kind 0. */
    suspend fun deactivateRule(id: String) = manager.deactivateRule(id)

    /** The folder picked in the system's folder picker (its permission already taken). */
    override suspend fun setRecordingsFolder(uri: String) = folderSettings.setFolder(uri)

    /** The live channels a manual recording may record. */
    suspend fun liveChannels(): List<ChannelEntity> = channelDao.snapshotVisibleByName(null).filter { it.contentType == ContentType.LIVE.name }

    /** A manual recording of [channel]: from [startInMinutes] from now, for [minutes]. */
    suspend fun recordManually(channel: ChannelEntity, startInMinutes: Int, minutes: Int): ScheduleOutcome {
        val start = System.currentTimeMillis() + startInMinutes * 60_000L
        return manager.scheduleRecording(channel.sourceId, channel.channelId, channel.name, "", channel.channelId, start, start + minutes * 60_000L)
    }

    /** Plays a capture's file in the player (as a film: it can be paused and sought). */
    fun play(capture: RecordingEntity) {
        val uri = capture.uri ?: return
        val channel = Channel(
            capture.sourceId, capture.id, capture.title, uri, null, null, null, null, ContentType.MOVIE,
            StreamHeaders(null, null), Catchup(null, null, null), ChannelMetadata(emptyMap()),
        )
        queue.play(listOf(PlaybackRequest(capture.sourceId, channel)), 0, PlaybackMode.DIRECT)
    }
}

/** The model MultiActionFunction case 5 (the system's folder picker) sets the recordings folder on: the recordings screen's. */
abstract class FolderPickerViewModel : BaseViewModel() {
    abstract suspend fun setRecordingsFolder(uri: String)
}

/** The folder picked (MultiActionFunction case 5, kind 2) saved as the recordings folder of [model]. */
class FolderTask(
    private val model: FolderPickerViewModel,
    private val uri: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.setRecordingsFolder(uri)
}

/** The minified build's name of [RecordingsViewModel], which the Hilt bindings (RecordingsViewModel_HiltModules) name. */
class i73(
    recordingDao: RecordingDao,
    ruleDao: RecordingRuleDao,
    manager: RecordingManager,
    storage: OutputStorage,
    folderSettings: RecordingFolderSettings,
    channelDao: ChannelDao,
    queue: PlaybackQueue,
) : RecordingsViewModel(recordingDao, ruleDao, manager, storage, folderSettings, channelDao, queue)

/** Where recordings are written, in the app's settings DataStore: a SAF tree URI, or none. */
class RecordingFolderSettings(private val dataStore: DataStoreProvider) {
    /** The folder (SeriesProgressMapper 4). */
    @Suppress("UNCHECKED_CAST")
    val folder: Flow<String?> = flow<Any?> { dataStore.data.collect(SeriesProgressMapper(this, 4)) } as Flow<String?>

    suspend fun setFolder(uri: String) {
        dataStore.edit { it[folderKey] = uri }
    }

    companion object {
        @JvmField val folderKey = stringPreferencesKey("recordings_folder")
    }
}
