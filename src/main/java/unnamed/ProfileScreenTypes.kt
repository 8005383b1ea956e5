// Types that TaskDispatcher2's cases of other screens name and the tree lacks, written from those calls with only
// the members they call: the search field (case 0), a frame callback's event (case 1), the recordings' selection (case 7).
package unnamed

import com.welrevio.core.database.ChannelEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** The search screen's field: its text. */
class SearchInput(@JvmField val text: StateFlow<*>)

/** What a frame callback is handed (TaskDispatcher2 case 1 passes it on). */
interface FrameEvent

/** A state the recordings screen writes its selected recording into (TaskDispatcher2 case 7). */
interface WritableState {
    fun setValue(value: Any?)
}

/**
 * Kind 18 (TaskDispatcher2 case 0): the search screen's search of the field's text from a channel of its results,
 * under the channel's key (sourceId␟channelId), so that the answer is the channel's.
 */
class ChannelCoroutine(
    private val vm: ChannelViewModel,
    private val query: String,
    private val channel: ChannelEntity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.startSearch(query, ChannelListViewModel.joinKey(channel.sourceId, channel.channelId))
    }
}
