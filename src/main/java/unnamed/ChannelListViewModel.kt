package unnamed

import androidx.lifecycle.viewModelScope
import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.ProgressDao
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

@OptIn(ExperimentalCoroutinesApi::class)
open class ChannelListViewModel(
    val channelDao: ChannelDao,
    val progressDao: ProgressDao,
    val sourceRepository: SourceRepository,
    val epgRepository: EpgRepository,
    profileRepository: ProfileRepository2,
    val channelPreferences: ChannelPreferences,
    val favoriteRepository: FavoriteRepository,
    val settingsProfileRepository: ProfileRepository2,
    val parentalControl: ParentalControl,
    val recordingManager: RecordingManager,
    val playbackViewModel: PlaybackViewModel,
) : BaseViewModel() {
    @JvmField
    val searchQueryState = MutableStateFlow<String?>(null)
    val searchQuery: StateFlow<String?> = searchQueryState.asStateFlow()

    /**
     * Eager sharing starts at construction. A missing id becomes "", which is also the initial
     * value.
     */
    val activeProfileId: StateFlow<String> =
        profileRepository.observeActiveProfileId()
            .map { it.orEmpty() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")
    val parentalUnlocked: StateFlow<Boolean> =
        parentalControl.unlocked.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /** Profile id the channel queries run for; an unlocked parental gate queries without one. */
    val effectiveProfileId: StateFlow<String> =
        combine(activeProfileId, parentalControl.unlocked) { profileId, unlocked -> if (unlocked) "" else profileId }
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")
    /**
     * Switching profile cancels the previous profile's favorites flow and subscribes to the new
     * one.
     */
    val favorites =
        activeProfileId
            .flatMapLatest { profileId -> favoriteRepository.observeFavorites(profileId) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    val contentTypeState = MutableStateFlow(LiveState.LIVE)
    val contentType: StateFlow<LiveState> = contentTypeState.asStateFlow()
    @JvmField
    val selectedGroupState = MutableState<String?>(null)
    val selectedGroup: StateFlow<String?> = selectedGroupState.asStateFlow()
    val sortByGroupState = MutableStateFlow(true)
    val sortByGroup: StateFlow<Boolean> = sortByGroupState.asStateFlow()
    val nameFilterState = MutableStateFlow<String?>(null)
    val nameFilter: StateFlow<String?> = nameFilterState.asStateFlow()

    // selectedGroupState is the chosen source and nameFilterState the chosen group (the DAO's sourceId
    // and groupTitle); the list's actions set and read them under the names below.
    /** The group filter: ClearSearchAction toggles it, choosing a source clears it. */
    @JvmField
    val sourceState = MutableFlowState(nameFilterState)
    /** The search text (state and current): the query, empty when none. */
    @JvmField
    val searchText = SearchText(searchQueryState)
    /** The hidden groups of the chosen source, which the group menu's hide action toggles. */
    @JvmField
    val groupsList = GroupsList(selectedGroupState.flatMapLatest { hiddenGroupsOf(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptySet()))
    /** What the last search found, shown instead of the list; null when no search is shown. */
    val searchResults = MutableStateFlow<ChannelSearchResult?>(null)
    /** The key (joinKey) of the channel last opened: the list marks it, scrolls to it and focuses it. */
    val selectedKey = MutableStateFlow("")

    val sources =
        sourceRepository.sourceDao.observeAll()
            .map { list -> list.associateBy { it.id } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyMap())
    /**
     * Watch progress of the active profile's titles (SwitchSuspendLambda's progress kind), keyed by joinKey(sourceId, channelId); re-queried when the profile changes.
     */
    val progressByChannel =
        activeProfileId
            .flatMapLatest { profileId -> progressDao.observeAllProgress(profileId).through(SwitchSuspendLambda.PROGRESS) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyMap<String, WatchProgress>())
    /** The keys (joinKey) of the profile's favourites (SwitchSuspendLambda kind 26). */
    val favoriteKeys = favorites.through(26).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptySet<String>())
    /** The watch states of the profile's series by seriesKey (SeriesProgressMapper kind 0). */
    val seriesStates =
        activeProfileId
            .flatMapLatest { profileId -> flow { progressDao.observeSeriesProgress(profileId).collect(SeriesProgressMapper(this, this@ChannelListViewModel)) } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyMap<String, SeriesWatchState>())
    val groupChannels =
        selectedGroupState
            .flatMapLatest { group -> channelDao.observeGroupChannels(group) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    @Suppress("UNCHECKED_CAST")
    val groupSelected: StateFlow<Boolean> =
        (CollectorAdapter(selectedGroupState, 1) as Flow<Boolean>)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /** Channel list, reloaded whenever one of the query inputs changes. */
    val visibleChannels: SharedFlow<List<ChannelEntity>> =
        combine(selectedGroupState, sortByGroupState, effectiveProfileId, contentType, nameFilterState, groupsList.state) { _ -> }
            .flatMapLatest { flow { emit(loadFilteredChannels()) } }
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    /**
     * Keyed on the active profile, not the effective one, so unlocking the parental gate doesn't
     * change the group list.
     */
    val groups =
        combine(activeProfileId, contentType) { profileId, type -> profileId to type }
            .flatMapLatest { (_, type) -> selectedGroupState.flatMapLatest { if (type == LiveState.LIVE) channelDao.observeGroupChannels(it) else channelDao.observeGroupsForType(it, type.name) } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    /**
     * Locked groups also follow the active profile, so the lock set stays visible while the gate
     * is unlocked.
     */
    val lockedGroups =
        combine(activeProfileId, contentType) { profileId, type -> profileId to type }
            .flatMapLatest { (profileId, type) -> settingsProfileRepository.observeLockedGroups(profileId, type.name) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptySet())

    /**
     * Parts are joined as is: joinKey("a", "b") gives "a␟b". A k that already contains the
     * delimiter yields a key that can't be split back uniquely.
     */
    companion object {
        // Group-key delimiter: U+241F.
        @JvmStatic
        fun joinKey(k: String, l: String) = "$k\u241F$l"

        /** A series' key: its channel's joinKey. */
        @JvmStatic
        fun seriesKey(sourceId: String, seriesChannelId: String) = joinKey(sourceId, seriesChannelId)
    }

    /**
     * Reads each input's current value instead of the combined values. It works because
     * effectiveProfileId is eagerly shared, so its value stays current without a collector. The
     * result is a one-shot snapshot, so database changes show up only when an input changes.
     */
    private suspend fun loadFilteredChannels(): List<ChannelEntity> {
        val group = selectedGroupState.value
        val byGroup = sortByGroupState.value
        // Empty while the parental gate is unlocked, so the query runs without a profile.
        val profileId = effectiveProfileId.value
        val contentType = contentType.value.name
        val nameFilter = nameFilterState.value

        // Only drops entries whose name is blank or whitespace. Duplicate entries are kept.
        fun dedupeBlankNames(list: List<ChannelEntity>): List<ChannelEntity> = list.filter { !it.name.isBlank() }

        suspend fun snapshot(profileId: String, type: String): List<ChannelEntity> {
            // Group and name filter may be null and are passed to the DAO unchanged.
            return if (byGroup) {
                channelDao.snapshotForProfileByGroupThenName(group, profileId, type, nameFilter)
            } else {
                channelDao.snapshotForProfileByName(group, profileId, type, nameFilter)
            }
        }

        return dedupeBlankNames(snapshot(profileId, contentType))
    }
}
