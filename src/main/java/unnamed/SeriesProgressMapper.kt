package unnamed

import com.welrevio.core.database.RecordingEntity
import com.welrevio.core.database.RecordingState
import com.welrevio.core.database.SeriesEpisodeProgressRow
import com.welrevio.core.database.SourceEntity
import com.welrevio.core.database.toInfo
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream value in the way selected by [kind] and emits the result to [downstream]. */
class SeriesProgressMapper(
    val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * The viewModel argument is not stored; this constructor always selects kind 0.
     */
    constructor(downstream: FlowCollector<Any?>, viewModel: ChannelListViewModel) : this(downstream, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val rows = value as List<SeriesEpisodeProgressRow>
                val bySeries = rows.groupBy { it.seriesChannelId }
                val states = ArrayList<Pair<String, SeriesWatchState>>()
                for ((_, seriesRows) in bySeries) {
                    // groupBy only builds non-empty groups, so first() cannot throw here.
                    val first = seriesRows.first()
                    val episodes = seriesRows.map { EpisodeRef(it.episodeId, it.seasonNumber, it.episodeNum) }
                    // Only episodes with both a position and a duration count as started.
                    val samples = seriesRows.mapNotNull { row ->
                        val positionMs = row.positionMs ?: return@mapNotNull null
                        val durationMs = row.durationMs ?: return@mapNotNull null
                        // A missing progressUpdatedAt is recorded as 0.
                        row.episodeId to ProgressSample(positionMs, durationMs, row.progressUpdatedAt ?: 0L)
                    }
                    // If an episodeId appears twice, toMap keeps the last sample.
                    val summary: PlayerUtils = progress(episodes, samples.toMap())
                    // A series with a total of zero is reported as IN_PROGRESS, never WATCHED.
                    val status = if (summary.total > 0 && summary.watched == summary.total) {
                        WatchStatus.WATCHED
                    } else {
                        WatchStatus.IN_PROGRESS
                    }
                    val key = ChannelListViewModel.seriesKey(first.sourceId, first.seriesChannelId)
                    states.add(key to SeriesWatchState(status, summary.fraction))
                }
                // Rows with the same sourceId and seriesChannelId share a key, and the later entry
                // wins.
                downstream.emit(states.toMap())
            }
            // A null string is emitted as "".
            1 -> downstream.emit((value as String?) ?: "")
            // Emits only whether a string was present.
            2 -> downstream.emit((value as String?) != null)
            3 -> downstream.emit((value as PreferenceValues).get(SettingKeys.valueKey))
            4 -> downstream.emit((value as PreferenceValues).get(StorageSettingKeys.valueKey))
            // Falls back to a fixed default when the limit key is unset.
            5 -> downstream.emit((value as PreferenceValues).get(StorageSettingKeys.limitKey) as Long? ?: 8589934592L)
            6 -> downstream.emit((value as PreferenceValues).get(StorageSettingKeys.valueKey))
            7 -> downstream.emit((value as List<RecordingEntity>).filter { it.state != RecordingState.SCHEDULED })
            8 -> downstream.emit((value as List<SourceEntity>).map { it.toInfo() })
            9 -> downstream.emit((value as PreferenceValues).get(FlagSettingKeys.enabledKey) as Boolean? ?: false)
            // Only the arrival of a change token matters; its content is dropped.
            10 -> downstream.emit(Unit)
            else -> {
                val records = value as List<WorkRecord>
                downstream.emit(records.map { record ->
                    val progressData = if (record.progress.isNotEmpty()) record.progress[0] else WorkData.EMPTY
                    // A malformed id throws IllegalArgumentException and fails the whole list.
                    val id = UUID.fromString(record.id)
                    val tags = HashSet(record.tags)
                    // Zero intervalDuration marks a non-repeating record, so repeatInterval is
                    // null.
                    val repeatInterval = if (record.intervalDuration != 0L) {
                        RepeatInterval(record.intervalDuration, record.flexDuration)
                    } else {
                        null
                    }
                    // A next run time is only computed for records in state 1.
                    val nextRunTime = if (record.state == 1) {
                        WorkScheduling.nextRunTime(
                            record.state == 1 && record.runAttemptCount > 0,
                            record.runAttemptCount,
                            record.backoffPolicy,
                            record.backoffDelayDuration,
                            record.lastEnqueueTime,
                            record.periodCount,
                            record.intervalDuration != 0L,
                            record.initialDelay,
                            record.flexDuration,
                            record.intervalDuration,
                            record.nextScheduleTimeOverride
                        )
                    } else {
                        // Long.MAX_VALUE stands in for "no scheduled run".
                        Long.MAX_VALUE
                    }
                    WorkStatusInfo(
                        id,
                        record.state,
                        tags,
                        record.output,
                        progressData,
                        record.runAttemptCount,
                        record.generation,
                        record.constraints,
                        record.initialDelay,
                        repeatInterval,
                        nextRunTime,
                        record.stopReason
                    )
                })
            }
        }
    }
}
