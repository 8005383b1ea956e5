package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The programme guide's settings in the app's settings DataStore: reminders on or off, and the guide's chosen entry. */
class ChannelKeyDefsB(val dataStore: DataStoreProvider) {
    val store = GuidePreferencesStore(dataStore)

    companion object {
        /** Programme reminders (off unless switched on). */
        @JvmField val enabledKey = booleanPreferencesKey("epg_reminders_enabled")

        /** The guide's selection; an empty string counts as none. */
        @JvmField val selectionKey = stringPreferencesKey("epg_selection")
    }
}

/** The guide's settings as read at one time. */
data class GuidePreferences(val remindersEnabled: Boolean)

class GuidePreferencesStore(private val dataStore: DataStoreProvider) {
    fun observe(): Flow<GuidePreferences> = dataStore.data.map { GuidePreferences(it[ChannelKeyDefsB.enabledKey] ?: false) }
}
