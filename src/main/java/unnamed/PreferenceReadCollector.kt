package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kinds 0 and 12 of the minified build's merged mapping SwitchSuspendLambda, moved here as they
 * were so that they build without its other kinds (Paging, Coil): the two-argument MappedFlow reads
 * through them. Kind 0 is the AI search switch of the settings, kind 12 the user's opt-in to it.
 */
@Suppress("UNCHECKED_CAST")
class PreferenceReadCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> downstream.emit((value as Preferences)[SettingsKeys.toggleKey] as Boolean? ?: false)
            12 -> downstream.emit((value as Preferences)[PreferenceKeys.optInKey] as Boolean? ?: false)
            else -> throw IllegalArgumentException("PreferenceReadCollector has no kind $kind")
        }
    }
}

/** The AI search switch of the settings: AppUpdateChecker's key. */
object SettingsKeys {
    @JvmField val toggleKey = AppUpdateChecker.AI_SEARCH_ENABLED_KEY
}
