package unnamed

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

// The scheduling types RecordingManager works with.

enum class ScheduleOutcome { SCHEDULED, TOO_LATE, CONFLICT }

enum class RecurrenceType { ONCE, DAILY, WEEKLY }

/** A stored recording's window, as the overlap check reads it. */
class TimeInterval(val startMs: Long, val endMs: Long)

/** One occurrence of a rule, in wall-clock milliseconds. */
class RecurrenceWindow(val startEpochMillis: Long, val endEpochMillis: Long)

/** A recording rule as the user sets it up, with the occurrences to schedule now. */
class RuleRequest(
    val sourceId: String,
    val channelId: String,
    val channelName: String,
    val title: String,
    val recurrence: RecurrenceType,
    val startMinuteOfDay: Int,
    val endMinuteOfDay: Int,
    val weekdayAnchor: Int,
    val windows: List<RecurrenceWindow>,
)

object RecurrenceExpander {
    /** How many days ahead occurrences are materialised. */
    const val HORIZON_DAYS = 8

    /**
     * The occurrences of a rule that have not ended, from [daysAhead] days after today (in [zone])
     * up to [HORIZON_DAYS]: ONCE gives that day only, DAILY every day, WEEKLY every seventh day. An
     * end minute not after the start minute ends on the next day.
     */
    fun expand(
        nowMs: Long,
        zone: TimeZone,
        daysAhead: Int,
        startMinuteOfDay: Int,
        endMinuteOfDay: Int,
        type: RecurrenceType,
    ): List<RecurrenceWindow> {
        val step = if (type == RecurrenceType.WEEKLY) 7 else 1
        val last = if (type == RecurrenceType.ONCE) daysAhead else HORIZON_DAYS - 1
        val windows = mutableListOf<RecurrenceWindow>()
        for (day in daysAhead..last step step) {
            val cal = GregorianCalendar(zone).apply {
                timeInMillis = nowMs
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.DAY_OF_MONTH, day)
                add(Calendar.MINUTE, startMinuteOfDay)
            }
            val start = cal.timeInMillis
            val minutes = if (endMinuteOfDay > startMinuteOfDay) endMinuteOfDay - startMinuteOfDay else endMinuteOfDay + 1440 - startMinuteOfDay
            cal.add(Calendar.MINUTE, minutes)
            if (cal.timeInMillis > nowMs) windows += RecurrenceWindow(start, cal.timeInMillis)
        }
        return windows
    }
}
