// What DataObserverCollector's home case (kind 6: the home's rows for a profile) names and the tree
// did not hold: the combined flows, their combiners and the snapshot they end in. Written from its calls.
package unnamed

import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.ChannelWithProgress
import com.welrevio.core.database.SeriesEpisodeProgressRow
import com.welrevio.core.database.SourceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/** The home's rows for a profile ([home]), none without one. */
class HomeSnapshot(@JvmField val home: RawHome?)

/** The channels the home reads its recent additions from. */
val HomeViewModel.contentDao get() = channelDao

/** The home's switches (home on or off) that its rows are filtered by. */
val HomeViewModel.filters: Flow<HomeSettings> get() = cacheWindow.prefs.asFlow()

/**
 * [flows] combined: each time one of them emits, their latest values go through [transform]
 * (DataObserverCollector's combine kinds: 5 for two values, 3 for three, 4 for five).
 */
class TransformedFlow(private val flows: Array<out Flow<*>>, @Suppress("UNUSED_PARAMETER") kind: Int, private val transform: Any) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val kind = when (flows.size) {
            2 -> 5
            3 -> 3
            else -> 4
        }
        @Suppress("UNCHECKED_CAST")
        combine(flows.map { it as Flow<Any?> }) { it }.collect { values -> DataObserverCollector(transform, kind).invoke(collector, values) }
    }
}

/** One value as a flow. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SimpleFlow(kind: Int, value: Any?): Flow<Any?> = flowOf(value)

/** The home's five row queries as one value: the hero, the most watched, the resumable, the series' episodes, the recent additions. */
class HomeSections(
    @JvmField val hero: ChannelEntity?,
    @JvmField val top: List<ChannelEntity>,
    @JvmField val resume: List<ChannelWithProgress>,
    @JvmField val series: List<SeriesEpisodeProgressRow>,
    @JvmField val recent: List<ChannelEntity>,
)

/** The five row queries' latest values joined into [HomeSections]. */
class HomeSectionsCombiner : suspend (Any?, Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(hero: Any?, top: Any?, resume: Any?, series: Any?, recent: Any?): Any? =
        HomeSections(hero as ChannelEntity?, top as List<ChannelEntity>, resume as List<ChannelWithProgress>, series as List<SeriesEpisodeProgressRow>, recent as List<ChannelEntity>)
}

/** The rows, the sources (their last sync, whether there is any) and the home's switches joined into the home's rows; with home off, none. */
class HomeStateCombiner(@Suppress("UNUSED_PARAMETER") kind: Int) : suspend (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(sections: Any?, sources: Any?, settings: Any?): Any? {
        if (!(settings as HomeSettings).homeEnabled) return null
        val rows = sections as HomeSections
        val all = sources as List<SourceEntity>
        return RawHome(rows.hero, rows.top, rows.resume, rows.series, rows.recent, all.mapNotNull { it.lastSyncAt }.maxOrNull(), all.isNotEmpty())
    }
}

/** The home's rows as its snapshot (kind 6). */
class HomeStateMapper(@Suppress("UNUSED_PARAMETER") home: HomeViewModel, @Suppress("UNUSED_PARAMETER") kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = HomeSnapshot(value as RawHome?)
}
