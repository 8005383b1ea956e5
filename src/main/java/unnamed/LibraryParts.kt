// What the library screen's pieces (ChannelRowContent, HomeContentLambda, the list actions) name and
// the tree did not hold: written from their calls.
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import com.welrevio.core.database.ChannelEntity
import unnamed.compose.Clock

/** No search: the search handler clears what the last search showed (HomeContentLambda case 2 with empty text). */
class dt2 private constructor() {
    companion object {
        @JvmField val a = dt2()
    }
}

/**
 * Shows what a search of the list found (kind 2): the channels in [results], and [found] above them,
 * or [nothing] when none matched; [dt2.a] clears both.
 */
class SearchHandler(
    private val found: String,
    private val nothing: String,
    private val results: rc2,
    private val label: rc2,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ma1 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        if (value === dt2.a) {
            results.setValue(null)
            label.setValue(null)
        } else {
            val channels = value as List<ChannelEntity>
            results.setValue(channels)
            label.setValue(if (channels.isEmpty()) nothing else found)
        }
        return Unit
    }
}

/** The channels a list shows, as its rows read them by index (ChannelRowContent). */
class ChannelSource(private val channels: List<ChannelEntity>) {
    fun itemAt(index: Int): Any? = channels.getOrNull(index)
}

/** A channel row's click: plays [channel] in the list shown, then opens the player ([openPlayer]). */
class ChannelClickAction(
    private val viewModel: ChannelListViewModel,
    private val channel: ChannelEntity,
    private val openPlayer: Clock,
) : Clock {
    override fun invoke() {
        viewModel.play(channel)
        openPlayer()
    }
}

/** How many items a list holds (ScheduledCollectorTask's initial scroll). */
fun interface ItemProvider {
    fun itemCount(): Int
}

/** kotlin.ranges' coerceIn under the caller's name. */
object FloatMath {
    fun coerceIn(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)
    @JvmStatic fun clamp(value: Float, minimum: Float, maximum: Float): Float = value.coerceIn(minimum, maximum)
}

/** A list's or a grid's scroll state, as the initial scroll moves it (ScheduledCollectorTask). */
class ListScrollState(private val scroll: suspend (Int) -> Unit) {
    constructor(state: LazyListState) : this({ index -> state.scrollToItem(index) })
    constructor(state: LazyGridState) : this({ index -> state.scrollToItem(index) })

    companion object {
        suspend fun scrollToItem(state: ListScrollState, index: Int) = state.scroll(index)
    }
}
