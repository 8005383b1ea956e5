package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Settings SyncWorker reads: [preferences] is the sync on/off setting. */
class ConfigHolder(dataStore: DataStoreProvider) {
    val preferences = SyncSetting(dataStore)
}

/** Sync on or off, in the app's preferences DataStore; off until switched on. */
class SyncSetting(val dataStore: DataStoreProvider) {
    fun flow(): Flow<Boolean?> = dataStore.data.map { it[enabledKey] ?: false }

    companion object {
        @JvmField val enabledKey = booleanPreferencesKey("sync_enabled")
    }
}
