package unnamed

import android.util.Log
import com.welrevio.core.database.ProgressDao
import com.welrevio.core.database.WatchStatDao
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import java.util.Objects

/**
 * Flow transformation steps, selected by [kind], that run against [target].
 */
class DataObserverCollector(
    private val target: Any?,
    private val kind: Int
) : suspend (Any?, Any?) -> Any? {

    /**
     * Each kind fixes the runtime types of target, first and second; a mismatch throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val collector = first as FlowCollector<Any?>
                val stream = second as PageStream
                collector.emit(CachedPageStream(target as PageCache, stream))
            }
            1 -> {
                val collector = first as FlowCollector<Any?>
                val groupName = second as String
                val groups = (target as ChannelRepository).channelDao.observeGroupsForType(groupName, "LIVE")
                collector.emitAll(groups)
            }
            2 -> {
                val collector = first as FlowCollector<Any?>
                val transform = target as suspend (Any?) -> Any?
                collector.emit(transform(second))
            }
            3 -> {
                val collector = first as FlowCollector<Any?>
                // The array must hold at least three values; any extra are ignored.
                val values = second as Array<Any?>
                val transform = target as suspend (Any?, Any?, Any?) -> Any?
                collector.emit(transform(values[0], values[1], values[2]))
            }
            4 -> {
                val collector = first as FlowCollector<Any?>
                // The array must hold at least five values.
                val values = second as Array<Any?>
                val transform = target as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
                collector.emit(transform(values[0], values[1], values[2], values[3], values[4]))
            }
            5 -> {
                val collector = first as FlowCollector<Any?>
                // The array must hold at least two values.
                val values = second as Array<Any?>
                val transform = target as suspend (Any?, Any?) -> Any?
                collector.emit(transform(values[0], values[1]))
            }
            6 -> {
                val home = target as HomeViewModel
                val progressDao: ProgressDao = home.progressDao
                val watchStatDao: WatchStatDao = home.watchStatDao
                val collector = first as FlowCollector<Any?>
                val profileId = second as String?
                val flow: Flow<Any?> = if (!profileId.isNullOrEmpty()) {
                    val mostRecent = watchStatDao.observeMostRecent(profileId)
                    val topWatched = watchStatDao.observeTopWatched(profileId, 4)
                    val resumable = progressDao.observeResumable(profileId, 12)
                    val seriesProgress = progressDao.observeSeriesProgress(profileId)
                    val recentAdditions = home.contentDao.observeRecentAdditions(profileId, 48)
                    // The five section queries are combined first, then joined with sources and
                    // filters into one home state.
                    val sections = TransformedFlow(
                        arrayOf(mostRecent, topWatched, resumable, seriesProgress, recentAdditions),
                        6,
                        HomeSectionsCombiner()
                    )
                    val sources = home.sourceDao.observeAll()
                    val filters = home.filters
                    TransformedFlow(arrayOf(sections, sources, filters), 5, HomeStateCombiner(4))
                        .map(HomeStateMapper(home, 6))
                } else {
                    SimpleFlow(2, HomeSnapshot(null))
                }
                collector.emitAll(flow)
            }
            // Unlike the other kinds, this returns a new LoaderGeneration rather than Unit;
            // previous is null on the first run.
            7 -> {
                val loader = target as PageLoader
                val previous = first as LoaderGeneration?
                val source = loader.createSource(previous?.snapshot?.source)
                var state: PageState? = if (previous == null) null else previous.snapshot.currentState()
                // fall back to the previous generation's state when the current one has no pages
                if (state?.pages.isNullOrEmpty() && previous != null) {
                    val lastState = previous.lastState
                    if (lastState != null && !lastState.pages.isEmpty()) {
                        state = lastState
                    }
                }
                // An anchored last state replaces an unanchored one, even one that was chosen
                // above for having pages.
                if (state?.anchorPosition == null) {
                    if (previous?.lastState?.anchorPosition != null) {
                        state = previous.lastState
                    }
                }
                // Without any state the snapshot gets a null refresh key.
                val refreshKey = if (state == null) {
                    null
                } else {
                    val key = source.getRefreshKey(state)
                    if (Log.isLoggable("Paging", 3)) {
                        Objects.toString(key)
                        source.toString()
                    }
                    key
                }
                // Both jobs of the previous generation are cancelled before the new snapshot is
                // built, so its work stops before the new source takes over.
                previous?.snapshot?.job?.cancel(null)
                previous?.job?.cancel(null)
                val snapshot = PageSnapshot(
                    refreshKey,
                    source,
                    loader.config,
                    loader.retryHolder.retryFlow as RetryFlow,
                    state,
                    loader::refresh
                )
                // A fresh Job per generation; the next call cancels it when this generation is
                // replaced.
                return LoaderGeneration(snapshot, state, Job())
            }
            else -> {
                val collector = first as FlowCollector<Any?>
                val generation = second as LoaderGeneration
                val events = TransformedFlow(generation.snapshot.pageEvents, 4, EventMapper(2, 8))
                val stream = PageStream(events, UiReceiver(27), HintReceiver(generation.snapshot), CachedEvent.NONE)
                collector.emit(stream)
            }
        }
        return Unit
    }
}
