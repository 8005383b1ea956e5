/*
 * Forwards every received broadcast to SystemAlarmService as a start request with the
 * ACTION_CONSTRAINTS_CHANGED action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import java.util.Objects;

public abstract class ConstraintsChangedReceiver extends BroadcastReceiver {
    public static final int requestCode;

    static {
        requestCode = 0;
        WorkLogger.tagWithPrefix("ConstraintProxy");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        WorkLogger logger = WorkLogger.get();
        Objects.toString(intent);
        logger.getClass();
        String str = SystemAlarmCommands.tag;
        // The service intent carries only that action; nothing from the incoming intent is copied
        // onto it.
        Intent intent2 = new Intent(context, SystemAlarmService.class);
        intent2.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(intent2);
    }
}
