package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * variant chooses how target is cast: 0 and 1 expect specific view models, and any other value
 * expects a ChannelHomeRepository. A mismatched target throws ClassCastException.
 */
class ConditionalDispatchTask(private val target: qf4, private val forceUpdate: Boolean, private val variant: Int) : suspend (CoroutineScope) -> Unit {
    /** As ActionDispatchLambda case 5 launches it: (target, the flag, a completion, variant). */
    constructor(target: qf4, forceUpdate: Boolean, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, variant: Int) :
        this(target, forceUpdate, variant)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (variant) {
            0 -> {
                val viewModel = target as PreferenceToggleViewModel
                val settings = viewModel.settingsStore
                ab2.t(settings.store, oh0(forceUpdate, null, 5))
                // Only a true forceUpdate triggers a sync.
                if (forceUpdate) {
                    val syncer = viewModel.syncer
                    syncer.sync()
                }
            }
            1 -> {
                val holder = (target as PreferenceHolderViewModel).preferenceHolder
                // A null holder makes this branch a no-op.
                if (holder != null) {
                    ab2.t(holder.store, oh0(forceUpdate, null, 4))
                }
            }
            else -> {
                val channelHome = target as ChannelHomeRepository
                val cacheWindow = channelHome.cacheWindow
                ab2.t(cacheWindow.store, oh0(forceUpdate, null, 3))
                // leaving preview mode stops the preview player
                if (!forceUpdate && channelHome.sourceSelector.uiState.value.mode == DisplayMode.PREVIEW) {
                    channelHome.sourceSelector.stopPlayback()
                    channelHome.selectedChannel.m(null)
                }
            }
        }
    }
}

/**
 * A settings screen's switch that is synced (variant 0): the settings store it is written to, and the sync it runs
 * when switched on.
 */
abstract class PreferenceToggleViewModel : BaseViewModel() {
    abstract val settingsStore: PreferenceKeys2
    abstract val syncer: SyncWorker
}

/** A settings screen's switch (variant 1), written to its holder's store; without a holder nothing is written. */
abstract class PreferenceHolderViewModel : BaseViewModel() {
    abstract val preferenceHolder: PreferenceKeys2?
}

/** DataStore.edit(transform) on a preferences store (t). */
object ab2 {
    suspend fun t(store: PlayerPreferences, transform: suspend (MutablePreferences) -> Unit) {
        store.dataStore.edit(transform)
    }
}

/**
 * The switches' writes: kind 3 home's preview (home_enabled), kind 5 sync (sync_enabled). Kind 4 is the variant 1
 * screen's switch, whose key no code names yet.
 */
class oh0(private val value: Boolean, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        when (kind) {
            3 -> preferences[HomePreferences.HOME_ENABLED_KEY] = value
            5 -> preferences[SyncSetting.enabledKey] = value
            else -> throw UnsupportedOperationException("the switch of kind $kind has no key yet")
        }
    }
}

/** Stops the player (the preview's, when home's preview is switched off). */
fun PlaybackViewModel.stopPlayback() = stop()
