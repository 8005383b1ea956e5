/*
 * Runs as a two-argument suspend function whose work is chosen by kind: one kind forwards live
 * channel groups for a group name, three kinds pass entries of an array to a suspend function held
 * in target and emit its result, one passes second directly, and one builds the home screen flow
 * from profile-scoped DAO queries. Both arguments are cast unchecked, so a wrong type throws
 * ClassCastException.
 */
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

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        // A kind outside 1 to 6 matches no branch, so nothing is emitted and the call just returns
        // Unit.
        when (kind) {
            // Kinds 0, 7 and the default (Paging's cachedIn and page-fetcher generations) are in
            // DataObserverCollectorPaging.kt, out of the build.
            1 -> {
                val collector = first as FlowCollector<Any?>
                val groupName = second as String
                val groups = (target as ChannelRepository).channelDao.observeGroupsForType(groupName, "LIVE")
                // emitAll keeps this call suspended for as long as the DAO flow keeps emitting.
                collector.emitAll(groups)
            }
            2 -> {
                val collector = first as FlowCollector<Any?>
                val transform = target as suspend (Any?) -> Any?
                collector.emit(transform(second))
            }
            3 -> {
                val collector = first as FlowCollector<Any?>
                // Kinds 3, 4 and 5 differ only in arity: the array needs at least 3, 5 or 2
                // entries, or indexing throws ArrayIndexOutOfBoundsException, and extra entries
                // are ignored.
                val values = second as Array<Any?>
                val transform = target as suspend (Any?, Any?, Any?) -> Any?
                collector.emit(transform(values[0], values[1], values[2]))
            }
            4 -> {
                val collector = first as FlowCollector<Any?>
                val values = second as Array<Any?>
                val transform = target as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
                collector.emit(transform(values[0], values[1], values[2], values[3], values[4]))
            }
            5 -> {
                val collector = first as FlowCollector<Any?>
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
                    // The five profile flows are wrapped into one flow, which becomes the first
                    // element of the outer array below, next to sources and filters.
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
                    // Without a profile the collector gets this flow built around
                    // HomeSnapshot(null).
                    SimpleFlow(2, HomeSnapshot(null))
                }
                collector.emitAll(flow)
            }
        }
        return Unit
    }
}
