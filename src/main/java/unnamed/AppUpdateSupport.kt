package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.welrevio.core.backendclient.AppVersionResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

// What AppUpdateChecker works with: its store (the account's preferences DataStore), its keys, its
// results and the edits it makes.

typealias SettingsStore = DataStore<Preferences>

/** The store's current and later contents. */
fun DataStore<Preferences>.data(): Flow<Preferences> = data

/** A preferences key by its name alone (keys are equal by name; the value's type is the one written under it). */
@Suppress("UNCHECKED_CAST")
fun ConfigKey(name: String): Preferences.Key<Any> = longPreferencesKey(name) as Preferences.Key<Any>

/** The store's contents at one time. */
typealias CacheState = Preferences

/** A newer app version the backend offers. */
data class UpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val url: String,
    val changelog: String?,
    val forceUpdate: Boolean,
)

enum class UpdateResult { NOT_APPLICABLE, UNREACHABLE, AVAILABLE, UP_TO_DATE }

// Hands on to androidx DataStore's edit under the callers' name.
object PreferenceEdits {
    suspend fun edit(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences =
        store.edit(transform)
}

/** After a manual check the backend answered: the check time and its AI-search switch are stored (kind 0 of a merged lambda). */
class UpdateSaveBlock(
    private val checker: AppUpdateChecker,
    private val remote: AppVersionResponse,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[AppUpdateChecker.LAST_CHECK_KEY] = (checker.clock as () -> Any?).invoke() as Long
        prefs[AppUpdateChecker.AI_SEARCH_ENABLED_KEY] = remote.aiSearchEnabled
    }
}

/** After a daily check the backend answered: the check time [now] and its AI-search switch are stored. */
class CheckTimeSaveBlock(
    private val now: Long,
    private val remote: AppVersionResponse,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[AppUpdateChecker.LAST_CHECK_KEY] = now
        prefs[AppUpdateChecker.AI_SEARCH_ENABLED_KEY] = remote.aiSearchEnabled
    }
}
