// Types that TaskDispatcher2's cases of other screens name and the tree lacks, written from those calls with only
// the members they call: the search field (case 0), a frame callback's event (case 1), the recordings' selection (case 7);
// and ChannelCoroutine, the search's and the gate's suspend bodies.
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
 * The suspend bodies of the search screen and the gate:
 * - kind 18 (TaskDispatcher2 case 0): the search screen's search of the field's text from a channel of its results,
 *   under the channel's key (sourceId␟channelId), so that the answer is the channel's;
 * - kind 8 (MultiActionFunction case 1, home's resume row): a series chosen goes on at its next episode;
 * - kind 10 (MultiActionFunction case 3, the gate's keypad): checks the PIN for the profile waiting for it: the right
 *   one lets the profile in; a wrong one shows the wrong-PIN message, and while the repository throttles the
 *   profile's entries the locked message.
 */
class ChannelCoroutine private constructor(
    private val kind: Int,
    private val model: Any,
    private val subject: Any,
    private val text: String,
    private val message: String?,
    private val locked: TextCallback?,
) : suspend (CoroutineScope) -> Unit {
    constructor(vm: ChannelViewModel, query: String, channel: ChannelEntity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(kind, vm, channel, query, null, null)

    constructor(
        vm: DetailViewModel, entry: SelectedEntry, pin: String, wrongMessage: String, lockedMessage: TextCallback,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int,
    ) : this(kind, vm, entry, pin, wrongMessage, lockedMessage)

    /** The series' episode to go on with (kind 8). */
    private var episodeId: String? = null

    constructor(
        repository: ChannelHomeRepository, key: String, name: String, onPlay: Clock2, episodeId: String?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int,
    ) : this(kind, repository, onPlay, key, name, null) {
        this.episodeId = episodeId
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 8) return resume()
        if (kind == 10) return checkPin()
        val channel = subject as ChannelEntity
        (model as ChannelViewModel).startSearch(text, ChannelListViewModel.joinKey(channel.sourceId, channel.channelId))
    }

    /** Kind 8: the series goes on at the resume entry's episode (its season and number) and the player opens. */
    private fun resume() {
        val repository = model as ChannelHomeRepository
        val entry = repository.uiState.value.d.firstOrNull { it.id == text && it.extra == episodeId } ?: return
        repository.playEpisode(text, entry.season, entry.episode, message!!, subject as Clock2)
    }

    private suspend fun checkPin() {
        val gate = model as Settings
        val prompt = subject as PinPrompt
        when (gate.profileRepository.verifyPin(prompt.profile.id, text)) {
            Success -> gate.unlock(prompt.profile.id)
            is Throttled -> gate.selection.value = prompt.copy(error = locked!!.invoke())
            NotFound -> gate.selection.value = prompt.copy(error = message)
        }
    }
}

/** Kind 22: the gate's message for a locked-out entry (MultiActionFunction case 3). */
class TextCallback(private val label: String, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> String {
    override fun invoke(): String = label
}
