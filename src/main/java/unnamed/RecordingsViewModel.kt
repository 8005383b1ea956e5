package unnamed

import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import com.welrevio.core.database.RecordingDao
import com.welrevio.core.database.RecordingEntity
import com.welrevio.core.database.RecordingRuleDao
import com.welrevio.core.database.RecordingRuleEntity
import com.welrevio.core.database.RecordingState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The recordings screen: scheduled recordings (upcoming), active rules, and the captures (every
 * recording that has started); deleting a recording or a rule, and the folder recordings go to.
 */
open class RecordingsViewModel(
    private val recordingDao: RecordingDao,
    ruleDao: RecordingRuleDao,
    private val manager: RecordingManager,
    private val storage: OutputStorage,
    private val folderSettings: RecordingFolderSettings,
) : FolderPickerViewModel() {

    val upcoming: StateFlow<List<RecordingEntity>> =
        recordingDao.observeScheduled().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val rules: StateFlow<List<RecordingRuleEntity>> =
        ruleDao.observeActive().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val captures: StateFlow<List<RecordingEntity>> =
        recordingDao.observeAll().map { all -> all.filter { it.state != RecordingState.SCHEDULED } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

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
        recording.uri?.let { storage.release(Uri.parse(it)) }
        recordingDao.delete(id)
    }

    /** The rule stops and its not yet started recordings are cancelled. RecordingCoroutine kind 0. */
    suspend fun deactivateRule(id: String) = manager.deactivateRule(id)

    /** The folder picked in the system's folder picker (its permission already taken). */
    override suspend fun setRecordingsFolder(uri: String) = folderSettings.setFolder(uri)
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
) : RecordingsViewModel(recordingDao, ruleDao, manager, storage, folderSettings)

/** Where recordings are written, in the app's settings DataStore: a SAF tree URI, or none. */
class RecordingFolderSettings(private val dataStore: DataStoreProvider) {
    val folder: Flow<String?> = dataStore.data.map { prefs -> prefs[folderKey]?.takeIf { it.isNotEmpty() } }

    suspend fun setFolder(uri: String) {
        dataStore.edit { it[folderKey] = uri }
    }

    companion object {
        @JvmField val folderKey = stringPreferencesKey("recordings_folder")
    }
}
