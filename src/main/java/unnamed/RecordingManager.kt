package unnamed

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.welrevio.core.database.RecordingDao
import com.welrevio.core.database.RecordingEntity
import com.welrevio.core.database.RecordingRuleDao
import com.welrevio.core.database.RecordingRuleEntity
import com.welrevio.core.database.RecordingState
import com.welrevio.feature.recording.RecordingWorker
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * High-level recording lifecycle: persists scheduled recordings and recurring rules
 * and enqueues a [RecordingWorker] for every scheduled recording.
 */
class RecordingManager(
    private val scheduler: WorkManager,
    private val recordingDao: RecordingDao,
    private val ruleDao: RecordingRuleDao?,
) {

    private val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Schedule a single recording window, padded by one minute before its start and
     * three minutes after its end. Returns [ScheduleOutcome.TOO_LATE] when the padded
     * window has already ended and [ScheduleOutcome.CONFLICT] when it overlaps another
     * active or scheduled recording.
     */
    suspend fun scheduleRecording(
        sourceId: String,
        channelId: String,
        channelName: String,
        title: String,
        idChannelId: String,
        requestedStartMs: Long,
        requestedEndMs: Long,
    ): ScheduleOutcome {
        val now = clock()
        // Example: a 10:00–11:00 request is stored as 09:59–11:03, and the worker starts at 09:59.
        val padStartMs = requestedStartMs - 60_000L
        val padEndMs = requestedEndMs + 180_000L

        // A window that has already started but not ended is still scheduled, and its worker runs
        // at once.
        if (padEndMs <= now) {
            return ScheduleOutcome.TOO_LATE
        }
        // The id uses the unpadded start, so scheduling the same channel and start again
        // overwrites the stored entry instead of adding one.
        val id = "sched-$idChannelId-$requestedStartMs"
        // The recording's own earlier entry is not a conflict.
        val others = recordingDao.activeAndScheduled()
            .filter { it.id != id }
            .map { TimeInterval(it.startMs, it.endMs) }
        for (other in others) {
            // Empty or inverted windows are treated as open-ended.
            val candidateEnd = if (padEndMs > padStartMs) padEndMs else Long.MAX_VALUE
            // Half-open overlap test: windows that only touch, such as one ending exactly when the
            // other starts, do not conflict.
            if (other.startMs < candidateEnd) {
                val otherEnd = if (other.endMs > other.startMs) other.endMs else Long.MAX_VALUE
                if (padStartMs < otherEnd) return ScheduleOutcome.CONFLICT
            }
        }

        // A blank title falls back to the channel name.
        val displayTitle = if (title.isBlank()) channelName else title
        recordingDao.upsert(
            RecordingEntity(
                id,
                sourceId,
                channelId,
                channelName,
                displayTitle,
                padStartMs,
                padEndMs,
                RecordingState.SCHEDULED,
                createdAt = now,
            ),
        )

        // Negative when the padded start has passed; it is clamped to zero below.
        val delayMs = padStartMs - now
        val workRequest = OneTimeWorkRequestBuilder<RecordingWorker>()
            .setInitialDelay(if (delayMs < 0L) 0L else delayMs, TimeUnit.MILLISECONDS)
            .setInputData(workDataOf("recording_id" to id))
            .addTag("recording_scheduled")
            .build()
        scheduler.enqueueUniqueWork(id, ExistingWorkPolicy.REPLACE, workRequest)

        return ScheduleOutcome.SCHEDULED
    }

    /** Persists a recurring rule (unless it is ONCE) and schedules every window in
     *  start order; reports the first window's outcome, or TOO_LATE when there is none. */
    suspend fun scheduleRule(
        rule: RuleRequest,
    ): ScheduleOutcome {
        val type = rule.recurrence
        if (type != RecurrenceType.ONCE) {
            ruleDao?.upsert(
                RecordingRuleEntity(
                    "rule-${rule.channelId}-${rule.startMinuteOfDay}-${type.name}",
                    rule.sourceId,
                    rule.channelId,
                    rule.channelName,
                    rule.title,
                    rule.recurrence.name,
                    rule.startMinuteOfDay,
                    rule.endMinuteOfDay,
                    rule.weekdayAnchor,
                    clock(),
                    true,
                ),
            )
        }
        var firstOutcome: ScheduleOutcome? = null
        // Sorting makes the reported outcome that of the earliest window. Later windows are still
        // scheduled even if it conflicted or was too late.
        for (window in rule.windows.sortedBy { it.startEpochMillis }) {
            val windowOutcome = scheduleRecording(
                rule.sourceId,
                rule.channelId,
                rule.channelName,
                rule.title,
                rule.channelId,
                window.startEpochMillis,
                window.endEpochMillis,
            )
            firstOutcome = firstOutcome ?: windowOutcome
        }
        // No windows at all reports TOO_LATE.
        return firstOutcome ?: ScheduleOutcome.TOO_LATE
    }

    /** Cancel a scheduled recording. */
    suspend fun cancelScheduled(id: String) {
        // Cancel the queued work for this recording.
        scheduler.cancelUniqueWork(id)
        // Only rows still SCHEDULED are deleted. A started recording keeps its row, although its
        // work is cancelled.
        val entity = recordingDao.get(id)
        if (entity != null && entity.state == RecordingState.SCHEDULED) {
            recordingDao.delete(id)
        }
    }

    /** Deactivate a recurring rule AND cancel its not-yet-started scheduled instances. */
    suspend fun deactivateRule(
        ruleId: String,
    ) {
        ruleDao?.deactivate(ruleId)
        // The rule is read after deactivation only for its channel id. Without a rule DAO nothing
        // is cancelled.
        val rule = ruleDao?.get(ruleId) ?: return
        // Matches the ids built by scheduleRecording when idChannelId equals the channel id, as
        // scheduleRule and scheduleActiveRules pass it, whose unpadded start falls on the rule's
        // minute of day in the default zone (as the maintenance worker expands rules). Another
        // rule's or a one-off recording on the channel at another time stays.
        val pattern = "sched-${rule.channelId}-"
        for (entity in recordingDao.activeAndScheduled()) {
            if (entity.channelId == rule.channelId
                && entity.state == RecordingState.SCHEDULED
                && entity.id.startsWith(pattern)
                && GregorianCalendar().apply { timeInMillis = entity.startMs + 60_000L }
                    .run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) } == rule.startMinuteOfDay) {
                cancelScheduled(entity.id)
            }
        }
    }

    /** Re-materialize every active rule into SCHEDULED instances, so that recurring
     *  recordings survive a restart. */
    suspend fun scheduleActiveRules(
        zone: TimeZone,
    ) {
        val ruleDao = ruleDao ?: return
        val rules = ruleDao.active() ?: return
        for (rule in rules) {
            // Rules with an unrecognised recurrence name are skipped.
            val type = runCatching { RecurrenceType.valueOf(rule.recurrence) }.getOrNull() ?: continue
            val daysAhead = when (type) {
                RecurrenceType.ONCE -> continue
                RecurrenceType.DAILY -> 0
                RecurrenceType.WEEKLY -> {
                    val cal = GregorianCalendar(zone).also { it.timeInMillis = clock() }
                    // weekdayAnchor: days from today (0..6) until the rule's Calendar weekday.
                    ((rule.weekdayAnchor - cal.get(Calendar.DAY_OF_WEEK)) + 7) % 7
                }
            }
            val windows = RecurrenceExpander.expand(
                clock(), zone, daysAhead, rule.startMinuteOfDay, rule.endMinuteOfDay, type,
            )
            for (w in windows) {
                // Outcomes are ignored. Rerunning replaces existing entries, because a recording's
                // own id is excluded from the conflict check.
                scheduleRecording(
                    sourceId = rule.sourceId,
                    channelId = rule.channelId,
                    channelName = rule.channelName,
                    title = rule.title,
                    idChannelId = rule.channelId,
                    requestedStartMs = w.startEpochMillis,
                    requestedEndMs = w.endEpochMillis,
                )
            }
        }
    }
}
