// Left out of the build for now: the cases of FocusActionRunnable for screens not in the build yet, cut verbatim from it:
// the guide's window (now, tonight) and refresh stop (3-5: ChannelGuideViewModel's window cell, clock and refresh task) and
// home's refresh (8: home's DbTaskCoroutine kind 8). They go back into FocusActionRunnable with those screens.
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

final class FocusActionRunnableScreens {
    final Object execute(int actionId, Object obj, EmptyResult unit) {
        switch (actionId) {
            case 3:
                ChannelGuideViewModel channelGuideViewModel = (ChannelGuideViewModel) obj;
                // 1800000 ms is 30 minutes, so 10:47:12 becomes 10:30:00. The rounding works on
                // epoch millis, so in zones whose offset is not a whole half hour the boundaries
                // do not fall on local half hours.
                StateCell mutableState = channelGuideViewModel.windowStart;
                // Round the current time down to the start of its half hour.
                Long valueOf = Long.valueOf((((Number) channelGuideViewModel.clock.execute()).longValue() / 1800000) * 1800000);
                mutableState.getClass();
                mutableState.set(null, valueOf);
                // The value posted is the one read back from the cell, so the flow and the cell
                // agree.
                channelGuideViewModel.windowStartFlow.post(mutableState.getValue());
                return unit;
            case 4:
                ChannelGuideViewModel channelGuideViewModel2 = (ChannelGuideViewModel) obj;
                StateCell mutableState2 = channelGuideViewModel2.windowStart;
                long longValue = ((Number) channelGuideViewModel2.clock.execute()).longValue();
                // The default time zone decides which calendar day "today" is. If it is already
                // past 20:00, the window start lies earlier on the same day.
                TimeZone timeZone = TimeZone.getDefault();
                timeZone.getClass();
                // Move to 20:00:00.000 of the current day.
                Calendar calendar = Calendar.getInstance(timeZone);
                calendar.setTimeInMillis(longValue);
                // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
                calendar.set(11, 20);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                Long valueOf2 = Long.valueOf(calendar.getTimeInMillis());
                mutableState2.getClass();
                mutableState2.set(null, valueOf2);
                channelGuideViewModel2.windowStartFlow.post(mutableState2.getValue());
                return unit;
            case 5:
                // A missing refresh task is ignored.
                StoppableTask refreshTask = ((ChannelGuideViewModel) obj).refreshTask;
                if (refreshTask != null) {
                    refreshTask.stop(true);
                }
                return unit;
            case 8:
                ChannelHomeRepository channelHomeRepository = (ChannelHomeRepository) obj;
                channelHomeRepository.getClass();
                // The repository's work is started on its own scope, and this call does not wait
                // for it.
                CoroutineLauncher.launch(KtxHelpers.scopeOf(channelHomeRepository), null, null, new DbTaskCoroutine(channelHomeRepository, null, 8), 3);
                return unit;
        }
        return null;
    }
}
