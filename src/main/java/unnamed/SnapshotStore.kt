/*
 * Keeps a single AccessSnapshot as JSON text under one string key of a preferences DataStore. load
 * reads the current preferences once. save replaces the text inside an edit transaction. Text that
 * is absent or fails to decode loads as null rather than throwing.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.welrevio.core.backendclient.AccessSnapshot
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/** Keeps the AccessSnapshot, as JSON under [snapshotKey]. */
class SnapshotStore(val dataStore: DataStore<Preferences>) {
    /** Null when the text is not a snapshot. */
    fun parse(text: String): AccessSnapshot? =
        runCatching { json.decodeFromString(AccessSnapshot.serializer(), text) }.getOrNull()

    /**
     * first() takes the current preferences and stops collecting, so a later save does not re-run
     * this.
     */
    suspend fun load(): AccessSnapshot? = dataStore.data.first()[snapshotKey]?.let { parse(it) }

    suspend fun save(snapshot: AccessSnapshot) {
        dataStore.edit { it[snapshotKey] = json.encodeToString(AccessSnapshot.serializer(), snapshot) }
    }

    companion object {
        @JvmField val snapshotKey = stringPreferencesKey("access_snapshot")
        /**
         * ignoreUnknownKeys lets text holding fields AccessSnapshot lacks still decode.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }
}
