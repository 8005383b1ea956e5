// Types the app cases of the player's merged classes (EntityKeyExtractor, FocusActionRunnable) name for other screens,
// written from those cases, and kotlin.random's R8 names that EntityKeyExtractor kind 14 reads.
package unnamed

import kotlin.random.Random

/** An episode as the series watch summary orders it (EntityKeyExtractor kinds 16, 17): [b] its season, [c] its number. */
open class pl3(@JvmField val b: Any?, @JvmField val c: Any?)

/** kotlin.random.Random's companion (Random.Default) as EntityKeyExtractor kind 14 reads it (t43.k). */
class s43 internal constructor()

/** kotlin.random.Random under its R8 name: [k] the companion, [l] the holder of the default generator ([RandomHolder.a]). */
object t43 {
    @JvmField val k = s43()
    @JvmField val l = RandomHolder()
}

class RandomHolder internal constructor() {
    fun a(): Random = Random.Default
}

/** A screen's state that an action puts back to its start (FocusActionRunnable kinds 9, 10). */
interface ResettableState {
    fun reset()
}

/** A screen's flag that actions raise and lower (FocusActionRunnable kinds 11 to 13). */
class ToggleState(@JvmField val flag: androidx.compose.runtime.MutableState<Any?>)

/** lifecycle's viewModelScope under the name FocusActionRunnable calls it by. */
object KtxHelpers {
    @JvmStatic fun scopeOf(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = LazyUtils.getScope(viewModel)
}

// A stored source under EnumSyncLambda kind 1's names (the sources editor's save): the config's type, and the record's
// channel count, last sync and import state as it carries them over.
fun com.welrevio.core.model.SourceConfig.toRef(): ProfileRef = profileRef
val SessionRecord.status: Int get() = channelCount
val SessionRecord.expiry: Long? get() = lastSyncAt
val SessionRecord.uuid: SourceImportState get() = importState

/** An episode as the series watch summary reads it (PlayerUtils.summarizeWatchProgress): its progress key [id], season and number. */
class WatchItem(@JvmField val id: String, season: Int, episode: Int) : pl3(season, episode)

/**
 * A series' watch summary: the episodes watched of [total], the share watched (0..1), the episode to resume ([resumeId],
 * null for none) at [resumePositionMs], and the newest save.
 */
class WatchSummary(
    @JvmField val watched: Int,
    @JvmField val total: Int,
    @JvmField val fraction: Float,
    @JvmField val resumeId: String?,
    @JvmField val resumePositionMs: Long,
    @JvmField val updatedAt: Long,
) {
    companion object {
        @JvmField val EMPTY = WatchSummary(0, 0, 0f, null, 0L, 0L)
    }
}
