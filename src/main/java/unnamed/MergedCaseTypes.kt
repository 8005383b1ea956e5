// Types the app cases of the player's merged classes (EntityKeyExtractor, FocusActionRunnable) name for other screens,
// written from those cases, and kotlin.random's R8 names that EntityKeyExtractor kind 14 reads.
package unnamed

import kotlin.random.Random

/** An episode as the series watch summary orders it (EntityKeyExtractor kinds 16, 17): [b] its season, [c] its number. */
class pl3(@JvmField val b: Any?, @JvmField val c: Any?)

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
