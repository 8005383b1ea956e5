/*
 * Packs one of two deferred service actions into a Runnable. The constructor used sets variant,
 * and run switches on it. subject and argument swap roles: for variant 0, subject is the
 * ForegroundDispatcher and argument the Intent. For variant 1, argument is the
 * SystemForegroundService and subject the Notification.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ServiceCommandRunnable implements Runnable {
    public final int variant;
    public final Object subject;
    public final Object argument;
    public final int id;

    public ServiceCommandRunnable(SystemForegroundService service, int notificationId, Notification notification)
    {
        variant = 1;
        this.argument = service;
        this.id = notificationId;
        this.subject = notification;
    }

    @Override
    public final void run()
    {
        int variant = this.variant;
        Object subject = this.subject;
        int id = this.id;
        Object argument = this.argument;
        switch (variant)
        {
            case 0:
                ((ForegroundDispatcher) subject).dispatch((Intent) argument, id);
                return;

            default:
                ((SystemForegroundService) argument).o.notify(id, (Notification) subject);
                return;
        }
    }

    public ServiceCommandRunnable(int startId, ForegroundDispatcher dispatcher, Intent intent)
    {
        variant = 0;
        this.subject = dispatcher;
        this.argument = intent;
        this.id = startId;
    }
}
