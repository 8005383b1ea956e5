package unnamed

import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.toChannel
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.Continuation

// What ChannelViewModel (the channel list with its text search and the AI search) is built with,
// and the minified build's lambdas it launches, written from what it hands them.

/** The channel rows the list reads. */
class ChannelRepository(@JvmField val channelDao: ChannelDao)

/** The backend settings store (the AI search switch) and the backend client (its session token). */
class AppServices(@JvmField val dataStore: DataStoreProvider, @JvmField val licenseRepository: LicenseRepository)

/** Plays through the play queue and tells what was last started. */
class MediaSource(private val queue: PlaybackQueue) {
    private val playing = MutableStateFlow<PlaybackRequest?>(null)

    /** The entry last started; null before any. */
    @JvmField val stateFlow: ReadOnlyFlow<PlaybackRequest?> = ReadOnlyFlow(playing)

    fun play(items: List<PlaybackRequest>, index: Int) {
        queue.play(items, index, PlaybackMode.DIRECT)
        playing.value = items[index]
    }
}

/** Hands out the key of each search (sent to the backend as its request id). */
class KeyCache(@Suppress("UNUSED_PARAMETER") kind: Int) {
    fun nextKey(): Any = UUID.randomUUID().toString()
}

/** How the list answers typing: at once (after the debounce). */
enum class SortMode { INSTANT }

/** The list as shown: the query it answers, its channels and what is playing. */
data class ChannelListState(
    val query: String = "",
    val channels: List<ChannelEntity> = emptyList(),
    val playing: PlaybackRequest? = null,
)

/** The pair of the debounced query and what is playing (kind 2). */
class SearchCombiner(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(query: Any?, playing: Any?): Any? = Pair(query, playing)
}

/** Both flags on (kinds 0 and 1: the switch and the session token, then those and the opt-in). */
class BooleanCombiner(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = first as Boolean && second as Boolean
}

/** The channels whose names hold the query (none for a blank query), by name, outside the profile's locked groups (kind 26). */
class ChannelQueryLoader(private val vm: ChannelViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    suspend (Any?) -> Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Flow<Any?> = flow {
        val (query, playing) = value as Pair<Any?, Any?>
        val text = (query as String).trim()
        val profileId = vm.queryResult.value as String?
        val channels = if (text.isEmpty()) emptyList()
        else vm.channelDao.snapshotForProfileByName(null, profileId ?: "", null, null).filter { it.name.contains(text, ignoreCase = true) }
        emit(ChannelListState(text, channels, playing as PlaybackRequest?))
    }
}

/**
 * The search's onPlay (kind 12): a live [channel] plays in the list shown, so that the player can step to its neighbours;
 * a film or series plays from its detail. The screen is told either way (the player or the detail opens).
 */
class PlayChannelCoroutine(
    private val vm: ChannelViewModel,
    private val channel: ChannelEntity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (channel.contentType != ContentType.LIVE.name) return vm.eventChannel.emit(channel)
        val shown = (vm.channelsState.value as ChannelListState).channels
        val index = shown.indexOfFirst { it.sourceId == channel.sourceId && it.channelId == channel.channelId }
        val list = if (index >= 0) shown else listOf(channel)
        vm.mediaSource.play(list.map { PlaybackRequest(it.sourceId, it.toChannel()) }, maxOf(index, 0))
        vm.eventChannel.emit(channel)
    }
}

/**
 * The searches the lists launch, by kind: the AI search of [query] for the active profile, whose
 * outcome becomes the selection (kind 23); the library's search of [query] in a group, shown under
 * a label (kind 14) or handed to a handler (kind 15); the group menu's hide of a group (kind 16).
 */
class FlowLauncher private constructor(
    private val kind: Int,
    private val vm: Any,
    private val query: String,
    private val key: String,
    private val extra: Any?,
) : suspend (CoroutineScope) -> Unit {
    constructor(vm: ChannelViewModel, query: String, key: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(kind, vm, query, key, null)

    constructor(vm: ChannelListViewModel, query: String, group: String, label: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(kind, vm, query, group, label)

    constructor(vm: ChannelListViewModel, query: String, group: String, handler: SearchHandler, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(kind, vm, query, group, handler)

    constructor(hidden: Set<*>, group: String, vm: ChannelListViewModel, sourceId: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(kind, vm, sourceId, group, hidden)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> (vm as ChannelListViewModel).searchResults.value = ChannelSearchResult(extra as String, vm.searchChannels(query, key))
            15 -> (extra as SearchHandler).invoke((vm as ChannelListViewModel).searchChannels(query, key))
            16 -> (vm as ChannelListViewModel).toggleHidden(extra as Set<*>, key, query)
            else -> {
                val search = vm as ChannelViewModel
                val profileId = search.queryResult.value as String? ?: ""
                val outcome = search.settings.search(query, Locale.getDefault().language, key, profileId)
                search.selectionFlow.updateState(null, outcome)
            }
        }
    }
}
