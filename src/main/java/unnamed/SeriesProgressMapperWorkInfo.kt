// The default kind of SeriesProgressMapper, cut out as it stood: WorkManager's own mapping of its
// stored work specs to WorkInfo (WorkSpec.WorkInfoPojo, the next-run-time calculation), restricted
// internals that the served WorkManager runs itself for getWorkInfos. Not in the build (README).
package unnamed

class SeriesProgressMapperWorkInfo {
    suspend fun emit(value: Any?) {
        when (kind) {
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
