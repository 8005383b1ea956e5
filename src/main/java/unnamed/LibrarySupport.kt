// What the live/library list's view model (ChannelListViewModel) reaches that the tree did not hold:
// written from its calls.
package unnamed

import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.HiddenGroupEntity
import com.welrevio.core.database.toChannel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** The list's content type (live, films, series): the channel rows' content type. */
typealias LiveState = ContentType

/** Held by the list's view model for its screen (guide lines of the channel rows). */
class EpgRepository

/** Held by the list's view model for its screen. */
class ChannelPreferences

/** The active profile's id (null when none is chosen). */
fun ProfileRepository2.observeActiveProfileId(): Flow<String?> = profileFlow()

/**
 * The group titles locked for a profile. A lock holds a group title across every content type, so the
 * content type does not narrow it.
 */
@Suppress("UNUSED_PARAMETER")
fun ProfileRepository2.observeLockedGroups(profileId: String, contentType: String): Flow<Set<String>> =
    profileDao.observeLockedGroups(profileId).map { it.toSet() }

/** A profile's favourites of every content type: live first, then films, then series, each in its order. */
fun FavoriteRepository.observeFavorites(profileId: String): Flow<List<ChannelEntity>> =
    combine(ContentType.entries.map { dao.observeFavorites(profileId, it.name) }) { lists -> lists.flatMap { it } }

/** The live groups of a source (DataObserverCollector kind 1), of every source without one. */
fun ChannelDao.observeGroupChannels(sourceId: String?): Flow<List<String>> =
    if (sourceId == null) observeGroupsForType(null, LiveState.LIVE.name) else flow { DataObserverCollector(ChannelRepository(this@observeGroupChannels), 1).invoke(this, sourceId) }

/** This flow's values mapped by kind [kind] of the merged mapping SwitchSuspendLambda. */
fun Flow<*>.through(kind: Int): Flow<Any?> = flow { collect(SwitchSuspendLambda(this, kind)) }

/**
 * A MutableStateFlow as the actions set it: the list's group filter (ClearSearchAction, choosing a source: the view
 * model's name filter), the search screen's filter (ActionDispatchLambda case 17, compareAndSet).
 */
class MutableFlowState<T>(private val flow: MutableStateFlow<T>) {
    var value: T
        get() = flow.value
        set(value) {
            flow.value = value
        }

    fun compareAndSet(expect: T, update: T): Boolean = flow.compareAndSet(expect, update)
}

/** The search text as the list's actions read it (state and current are one value). */
class SearchText(query: StateFlow<String?>) {
    @JvmField val state = QueryText(query)
    @JvmField val current = state
}

/** The query, empty when there is none. */
class QueryText(private val query: StateFlow<String?>) {
    val value: String get() = query.value.orEmpty()
}

/** The hidden groups of the chosen source (state), as the group menu reads them. */
class GroupsList(@JvmField val state: StateFlow<Set<String>>)

/** What a search of the list found: the label it is shown under and the channels. */
data class ChannelSearchResult(val label: String, val channels: List<ChannelEntity>)

/** The hidden groups of a source (none without one). */
fun ChannelListViewModel.hiddenGroupsOf(sourceId: String?): Flow<Set<String>> =
    if (sourceId == null) flowOf(emptySet()) else sourceRepository.sourceDao.observeHiddenGroups(sourceId).map { it.toSet() }

/**
 * The channels of the chosen source and content type in [group] (every group when empty) whose
 * names hold [query], outside hidden groups and the profile's locked groups, by name.
 */
suspend fun ChannelListViewModel.searchChannels(query: String, group: String?): List<ChannelEntity> {
    val text = query.trim()
    return channelDao.snapshotForProfileByName(selectedGroupState.value, effectiveProfileId.value, contentType.value.name, group?.ifEmpty { null })
        .filter { it.name.contains(text, ignoreCase = true) }
}

/** Plays [channel] in the list shown, so that the player can step to its neighbours, and marks it as the list's selection. */
fun ChannelListViewModel.play(channel: ChannelEntity) {
    val shown = visibleChannels.replayCache.lastOrNull().orEmpty()
    val index = shown.indexOfFirst { it.sourceId == channel.sourceId && it.channelId == channel.channelId }
    val list = if (index >= 0) shown else listOf(channel)
    playbackViewModel.queue.play(list.map { PlaybackRequest(it.sourceId, it.toChannel()) }, maxOf(index, 0), PlaybackMode.DIRECT)
    selectedKey.value = ChannelListViewModel.joinKey(channel.sourceId, channel.channelId)
}

/** Hides [group] of the source [sourceId], or shows it again when [hidden] holds it (the group menu, kind 16 of FlowLauncher). */
suspend fun ChannelListViewModel.toggleHidden(hidden: Set<*>, group: String, sourceId: String) {
    val sources = sourceRepository.sourceDao
    if (group in hidden) sources.unhideGroup(sourceId, group) else sources.hideGroup(HiddenGroupEntity(sourceId, group))
}

/** The search of [query] in the group of [channel], shown under the group's title (ActionDispatchLambda case 8). */
class ChannelSearchLambda(
    private val vm: ChannelListViewModel,
    private val query: String,
    private val channel: ChannelEntity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val group = channel.groupTitle.orEmpty()
        vm.searchResults.value = ChannelSearchResult(group, vm.searchChannels(query, group))
    }
}
