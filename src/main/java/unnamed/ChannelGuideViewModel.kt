/*
 * Holds the channel guide's state as flows: the time window (snapped to a 30-minute slot), the
 * current and focus times, the loading flag, the chosen source and group, and lists derived from
 * them. Changes to the source or group feed the channels flow. Changes to the window start, guide
 * channels, EPG offsets or the "epg_refresh_all" work feed programsByChannel. buildChannelsWithEpg
 * resolves each channel's EPG id and combined offset, and writes the offsets into epgOffsetsState,
 * which programsByChannel also reads. advanceTimeWindow moves the window and pulls the focus time
 * back inside it when needed.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.EpgChannelEntity
import com.welrevio.core.database.EpgDao
import com.welrevio.core.database.SourceDao
import com.welrevio.core.database.toChannel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted

open class ChannelGuideViewModel(
    val channelDao: ChannelDao,
    val epgDao: EpgDao,
    val sourceDao: SourceDao,
    val guideRepository: GuideRepository,
    val epgRefreshScheduler: EpgRefreshScheduler,
    val profileRepository: ProfileRepository,
    val displaySettings: GuideDisplaySettings,
    val reminderScheduler: RecordingManager,
    val navigator: GuideNavigator,
    val modeSettings: GuideModeSettings,
) : qf4() {

    @JvmField val clock = GuideClock { System.currentTimeMillis() }
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Starts as false, and stays shared until 5 seconds after its last collector leaves, so a
     * short gap in collection does not restart the upstream.
     */
    val isToggleOn = m52.i0(displaySettings.toggle ?: l51(2, false), viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    // Start of the current 30-minute slot
    val windowStartState = MutableStateFlow(clock() / 1_800_000L * 1_800_000L)
    @JvmField val windowStart = StateCell(windowStartState)

    /** The window start as FocusActionRunnable cases 3 and 4 post it after setting the cell (the same flow). */
    @JvmField val windowStartFlow = windowStart

    /** What FocusActionRunnable case 5 stops: the guide's running refresh (the unique work "epg_refresh_all"). */
    @JvmField val refreshTask: StoppableTask? = StoppableTask { epgRefreshScheduler.workManager.cancelUniqueWork("epg_refresh_all") }
    /**
     * These 120 minutes match the 7_200_000 ms span that advanceTimeWindow keeps the focus inside;
     * at 6 units per minute the window spans 720 units.
     */
    val visibleMinutes: Int = 120
    val minuteWidth: Float = 6f
    val nowState = MutableStateFlow(clock())
    val now = d53(nowState)
    /**
     * Focus starts at the slot start. A clock of 4_000_000 ms becomes 4_000_000 / 1_800_000 = 2,
     * then 2 * 1_800_000 = 3_600_000.
     */
    val focusTimeState = MutableStateFlow(windowStartState.getValue())
    val focusTime = d53(focusTimeState)
    val loadingState = MutableStateFlow(true)
    val isLoading = d53(loadingState)
    val guideChannelsState = MutableStateFlow(emptyList<GuideChannel>())
    val epgOffsetsState = MutableStateFlow<Map<String, Int>>(emptyMap())
    val selectedSourceState = MutableStateFlow<String?>(null)

    /** The chosen source under the name the source chips set it (ActionDispatchLambda case 2). */
    @JvmField val selectedSourceId = selectedSourceState

    /** The guide's error (ActionDispatchLambda case 1 sets it; choosing a source clears it). */
    @JvmField val errorMessage = MutableStateFlow<String?>(null)
    val selectedSource = d53(selectedSourceState)
    val selectedGroupState = MutableStateFlow<String?>(null)
    val selectedGroup = d53(selectedGroupState)
    val sources = m52.i0(wi(sourceDao.observeAll(), 14), viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    val groups = m52.i0(m52.p0(selectedSourceState, ty(null, this, 1)), viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    /**
     * Unlike the other derived flows, this one is shared Eagerly, so it is collected from creation
     * even when nothing observes it.
     */
    val channels = m52.i0(
        m52.R(
            p61(selectedSourceState, selectedGroupState, wv(3, null, 1), 0),
            ly0(this, null, 0),
        ),
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList(),
    )
    val programsByChannel = m52.i0(
        m52.R(
            // The refresh's work states too: a finished refresh loads the window again (b3 hands the first three on).
            b3(arrayOf<i51<*>>(windowStartState, guideChannelsState, epgOffsetsState, epgRefreshScheduler.workManager.e("epg_refresh_all")), 5, ny0(4, null)),
            oy0(this, null),
        ),
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        emptyMap(),
    )
    val reminderIds = m52.i0(wi(epgDao.observeReminderIds(), 15), viewModelScope, SharingStarted.WhileSubscribed(5_000), emptySet())
    /**
     * Stays null until the first refresh work state has been mapped.
     */
    val refreshState = m52.i0(
        m52.R(
            b3(epgRefreshScheduler.workManager.e("epg_refresh_all"), 2, epgRefreshScheduler),
            ly0(this, null, 1),
        ),
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        null,
    )

    /**
     * The source selection coroutine is launched first, then a refresh is enqueued, then the
     * second coroutine is launched.
     */
    init {
        fn.P(viewModelScope, null, null, GuideSourceSelection(displaySettings, this, null, 1), 3)
        epgRefreshScheduler.enqueueRefresh(false)
        fn.P(viewModelScope, null, null, tl(this, null, 6), 3)
    }

    suspend fun buildChannelsWithEpg(
        sourceId: String?,
        group: String?,
    ): List<GuideChannel> {
        // A null modeSettings or a null flag value counts as not showing all channels.
        val isAll = modeSettings?.showAllChannels?.k?.getValue() == true
        // With all channels shown, no profile is looked up; a null active profile falls back to
        // the same empty id.
        val activeProfileId = if (isAll) "" else (m52.E(profileRepository.observeActiveProfileId()) as String?) ?: ""
        val channels = channelDao.snapshotForProfileByGroupThenName(
            sourceId,
            activeProfileId,
            null,
            group,
        )

        // Source id to that source's offset in minutes; if two rows share an id, the later one
        // wins.
        val offsetById = sourceDao.epgOffsets().associateBy { it.id }.mapValues { it.value.epgOffsetMinutes }
        // Channels without an EPG id are matched to guide channels of their source by normalized name
        val channelsBySource = channels
            .filter { channel -> channel.epgId.isNullOrBlank() }
            .groupBy { channel -> channel.sourceId }
        // Keyed by (source id, normalized name), so equal names in different sources stay apart;
        // where two rows share a key, toMap keeps the last.
        val epgIdByName = channelsBySource.flatMap { (groupSourceId, sourceChannels) ->
            val normalizedNames = sourceChannels
                .map { NameNormalizer.normalize(it.name) }
                .filter { !it.isBlank() }
            val found = ArrayList<EpgChannelEntity>()
            // Names are looked up in batches of 900
            for (chunk in normalizedNames.distinct().chunked(900)) {
                found.addAll(epgDao.channelsByNormalizedNames(groupSourceId, chunk))
            }
            found.map { (groupSourceId to it.normalizedName) to it.xmltvId }
        }.toMap()

        val epgMap = HashMap<String, Int>()
        val result = channels.map { entity ->
            val model = entity.toChannel()
            // A blank EPG id counts as missing and falls through to the name lookup.
            val resolvedEpgId = model.epgId?.ifBlank { null }
                ?: epgIdByName[entity.sourceId to NameNormalizer.normalize(entity.name)]
            val globalOffset = offsetById[entity.sourceId] ?: 0
            // Hours are turned into minutes and rounded: 1.5 gives 90, -0.25 gives -15.
            val channelOffset = model.epgOffsetHours?.let { Math.round(it * 60.0).toInt() } ?: 0
            // For example, a source offset of 60 plus a channel offset of 1.5 hours (90) gives 150
            // minutes.
            val combinedOffset = globalOffset + channelOffset
            // Only channels with a resolved id and a nonzero offset go into the map; for a
            // repeated id, the last channel wins.
            if (resolvedEpgId != null && combinedOffset != 0) {
                epgMap[resolvedEpgId] = combinedOffset
            }
            GuideChannel(
                entity.sourceId,
                model.group,
                model.channelId,
                model.name,
                resolvedEpgId,
                combinedOffset,
                model.streamUrl,
            )
        }
        // Replaces the whole offset map, which makes programsByChannel load again.
        epgOffsetsState.n(null, epgMap)
        return result
    }

    fun advanceTimeWindow(minutes: Int) {
        // Minutes are turned into milliseconds, so 30 moves the window forward by 1_800_000 ms and
        // a negative value moves it back.
        windowStartState.n(null, windowStartState.getValue() + minutes * 60_000L)
        val value = windowStartState.getValue() + 7_200_000L
        // Keeps the focus time within the two hours after the window start
        if (focusTimeState.getValue() !in windowStartState.getValue()..<value) {
            // For example, if the window moves to start at 7_200_000 while the focus is at
            // 3_600_000, the focus is reset to 7_200_000.
            focusTimeState.m(windowStartState.getValue())
        }
    }
}
