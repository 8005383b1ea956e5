// The settings sub-screens' view models that the Hilt modules bind (DisplaySettingsViewModel dq0,
// BackendSettingsViewModel sq, DbHealthViewModel wi0) and the about screen's (AboutViewModel, which
// AppUpdateViewModel binds), written from the keys the stores hold and the built services; the stores are
// read through the merged mappings' kinds (SwitchSuspendLambda, SeriesProgressMapper).
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A preferences flow through SeriesProgressMapper's [kind]. */
fun Flow<*>.mapped(kind: Int): Flow<Any?> = flow { collect(SeriesProgressMapper(this, kind)) }

/**
 * DisplaySettingsViewModel: the display and playback switches of the app's settings store, each read through
 * its kind of SwitchSuspendLambda (the AI-search opt-in through PreferenceReadCollector 12) and written under
 * its key; the buffer profile through the player's preferences.
 */
class dq0(private val settings: DataStoreProvider) : BaseViewModel() {
    private fun read(flow: Flow<Any?>, initial: Any?): StateFlow<Any?> = flow.stateIn(viewModelScope, SharingStarted.Eagerly, initial)

    val homeEnabled = read(settings.data.through(10), true)
    val enrichmentEnabled = read(settings.data.through(9), true)
    val liveAutoResume = read(settings.data.through(14), true)
    val bufferProfile = read(settings.data.through(15), BufferProfile.REACTIVE.name)
    val autoPlayNext = read(settings.data.through(16), true)
    val remindersEnabled = read(settings.data.through(17), false)
    val aiSearchOptIn = read(MappedFlow(settings.data, 12), false)

    fun set(key: Preferences.Key<Boolean>, value: Boolean) {
        viewModelScope.launch { settings.edit { it[key] = value } }
    }

    fun setBufferProfile(profile: BufferProfile) {
        viewModelScope.launch { PlayerPreferences(settings).setBufferProfile(profile) }
    }
}

/**
 * BackendSettingsViewModel: this device's backend session in the account store (its device id, SwitchSuspendLambda
 * 2; whether it holds an access token, 3), the sync switch (SeriesProgressMapper 9, written by
 * ConditionalDispatchTask variant 0, which syncs when it is switched on), sync's state, sync now, and
 * deactivation (the session's tokens dropped).
 */
class sq(private val auth: BackendAuthStore, override val syncer: SyncWorker) : PreferenceToggleViewModel() {
    /** The account store, where sync_enabled is kept, as ConditionalDispatchTask writes it. */
    override val settingsStore = PreferenceKeys2(auth.dataStore)

    val deviceId: StateFlow<Any?> = auth.dataStore.data.through(2).stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val hasSession: StateFlow<Any?> = auth.dataStore.data.through(3).stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val syncEnabled: StateFlow<Any?> = auth.dataStore.data.mapped(9).stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val syncState: StateFlow<SyncState> = syncer.state

    fun setSyncEnabled(enabled: Boolean) {
        viewModelScope.launch { ConditionalDispatchTask(this@sq, enabled, 0).run() }
    }

    fun syncNow() {
        viewModelScope.launch { syncer.sync() }
    }

    fun deactivate() {
        viewModelScope.launch { auth.clearSession() }
    }
}

/** What the database-health check read: SQLite's quick check answer and the sources the database holds (null when it failed). */
data class DbHealth(val ok: Boolean, val check: String, val sources: Int?)

/** DbHealthViewModel: the database's health as the database store reads it; [retry] reads it again. */
class wi0(private val store: DatabaseStore) : BaseViewModel() {
    /** Null while a read runs. */
    val state = MutableStateFlow<DbHealth?>(null)

    init {
        retry()
    }

    fun retry() {
        state.value = null
        viewModelScope.launch { state.value = withContext(Dispatchers.IO) { read() } }
    }

    private suspend fun read(): DbHealth = try {
        val database = store.database
        val check = database.openHelper.readableDatabase.query("PRAGMA quick_check").use { it.moveToFirst(); it.getString(0) }
        DbHealth(check == "ok", check, database.sourceDao().allSourceIds().size)
    } catch (e: Exception) {
        DbHealth(false, e.message ?: e.toString(), null)
    }
}

/**
 * The about screen's model (AppUpdateViewModel): the app's version code, the newer version the backend offers
 * (the update checker's update info), the last check (SeriesProgressMapper 3) and a check asked for by hand.
 */
open class AboutViewModel(private val container: ServiceContainer) : BaseViewModel() {
    val versionCode: Int get() = container.dataSource.currentVersionCode

    @Suppress("UNCHECKED_CAST")
    val update: StateFlow<UpdateInfo?> = container.sourceFlow as StateFlow<UpdateInfo?>

    val lastCheck: StateFlow<Any?> =
        (container.dataSource.scope as SettingsStore).data.mapped(3).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The last check's result (null before one). */
    val result = MutableStateFlow<UpdateResult?>(null)

    fun check() {
        viewModelScope.launch { result.value = container.dataSource.checkForUpdate() }
    }
}
