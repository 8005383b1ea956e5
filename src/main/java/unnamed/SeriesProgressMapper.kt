/*
 * Adapts each value of one upstream flow for a downstream collector, and the integer kind fixed at
 * construction picks the transformation for every emit. Kind 0 folds per-episode progress rows
 * into a map from series key to watch state. Other kinds read one preference, filter or map entity
 * lists, or reduce a value to a flag or Unit. Casts are unchecked, so a value of the wrong type
 * fails with ClassCastException when it arrives.
 */
package unnamed

import com.welrevio.core.database.RecordingEntity
import com.welrevio.core.database.RecordingState
import com.welrevio.core.database.SeriesEpisodeProgressRow
import com.welrevio.core.database.SourceEntity
import com.welrevio.core.database.toInfo
import java.util.UUID
import androidx.datastore.preferences.core.Preferences as PreferenceValues
import kotlinx.coroutines.flow.FlowCollector
import unnamed.WatchItem as EpisodeRef
import unnamed.watch.WatchProgress as ProgressSample

/** Maps each upstream value in the way selected by [kind] and emits the result to [downstream]. */
class SeriesProgressMapper(
    val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Fixes kind to 0, the series-progress mapping.
     */
    constructor(downstream: FlowCollector<Any?>, viewModel: ChannelListViewModel) : this(downstream, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val rows = value as List<SeriesEpisodeProgressRow>
                // Keying on the source and series channel pair keeps series that share a channel
                // id on different sources apart; each group holds at least one row, so first()
                // cannot fail.
                val bySeries = rows.groupBy { it.sourceId to it.seriesChannelId }
                val states = ArrayList<Pair<String, SeriesWatchState>>()
                for ((_, seriesRows) in bySeries) {
                    val first = seriesRows.first()
                    val episodes = seriesRows.map { EpisodeRef(it.episodeId, it.seasonNumber, it.episodeNum) }
                    // Only episodes with both a position and a duration count as started.
                    val samples = seriesRows.mapNotNull { row ->
                        val positionMs = row.positionMs ?: return@mapNotNull null
                        val durationMs = row.durationMs ?: return@mapNotNull null
                        // A missing update time is recorded as 0.
                        row.episodeId to ProgressSample(positionMs, durationMs, row.progressUpdatedAt ?: 0L)
                    }
                    val summary: WatchSummary = progress(episodes, samples.toMap())
                    // A series is watched only when every counted episode is watched and there is
                    // at least one: 3 of 3 is WATCHED, while 2 of 3 or 0 of 0 is IN_PROGRESS.
                    val status = if (summary.total > 0 && summary.watched == summary.total) {
                        WatchStatus.WATCHED
                    } else {
                        WatchStatus.IN_PROGRESS
                    }
                    val key = ChannelListViewModel.seriesKey(first.sourceId, first.seriesChannelId)
                    states.add(key to SeriesWatchState(status, summary.fraction))
                }
                // If two groups yield the same key, toMap keeps the later pair.
                downstream.emit(states.toMap())
            }
            // A null string becomes empty here, while kind 2 only reports whether a string was
            // present.
            1 -> downstream.emit((value as String?) ?: "")
            2 -> downstream.emit((value as String?) != null)
            3 -> downstream.emit((value as PreferenceValues).get(SettingKeys.valueKey))
            4 -> downstream.emit((value as PreferenceValues).get(StorageSettingKeys.valueKey))
            // An absent limit falls back to the fixed default.
            5 -> downstream.emit((value as PreferenceValues).get(StorageSettingKeys.limitKey) as Long? ?: 8589934592L)
            6 -> downstream.emit((value as PreferenceValues).get(StorageSettingKeys.valueKey))
            // Drops recordings that are still scheduled and keeps every other state.
            7 -> downstream.emit((value as List<RecordingEntity>).filter { it.state != RecordingState.SCHEDULED })
            8 -> downstream.emit((value as List<SourceEntity>).map { it.toInfo() })
            9 -> downstream.emit((value as PreferenceValues).get(FlagSettingKeys.enabledKey) as Boolean? ?: false)
            // Only the arrival of a change token matters; its content is dropped.
            10 -> downstream.emit(Unit)
            // The other kinds (WorkManager's WorkInfo mapping) are in SeriesProgressMapperWorkInfo.kt, out of the build.
            else -> throw IllegalArgumentException("SeriesProgressMapper has no kind $kind")
        }
    }
}
