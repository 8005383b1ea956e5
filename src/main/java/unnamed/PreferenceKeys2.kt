package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The player's settings in the app's DataStore. */
class PreferenceKeys2(val dataStore: DataStoreProvider) {
    val store = PlayerPreferences(dataStore)

    companion object {
        /** Reconnect a live channel by itself when its stream ends. */
        @JvmField val enabledKey = booleanPreferencesKey("player_live_auto_resume")

        /** The buffer profile's name. */
        @JvmField val modeKey = stringPreferencesKey("player_buffer_profile")

        /** Offer and play the next episode when one ends. */
        @JvmField val autoKey = booleanPreferencesKey("player_auto_play_next")
    }
}

/** The player's settings as read at one time. */
data class PlayerSettings(val enableLiveWatchAutoResume: Boolean, val bufferProfile: String, val autoPlayNext: Boolean)

class PlayerPreferences(val dataStore: DataStoreProvider) {
    fun data(): Flow<PlayerSettings> = dataStore.data.map {
        PlayerSettings(
            it[PreferenceKeys2.enabledKey] ?: true,
            it[PreferenceKeys2.modeKey] ?: "REACTIVE",
            it[PreferenceKeys2.autoKey] ?: true,
        )
    }

    fun autoPlayNextFlow(): Flow<Boolean> = data().map { it.autoPlayNext }

    suspend fun setBufferProfile(profile: BufferProfile) {
        dataStore.edit { it[PreferenceKeys2.modeKey] = profile.name }
    }
}
