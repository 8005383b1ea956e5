/*
 * Switches an enabled flag and hands the change to a work handler. A release action is also
 * scheduled on the main looper as a one-second fallback. The first constructor builds a cj4 from
 * the application context plus two handlers from the clock, one on the given looper and one on the
 * main looper. setEnabled reacts only to real changes, and only while active is set. The second
 * constructor reuses the same three fields to hold a context, a name and a callback instead.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.Objects;

public final class DelayedToggle {
   public final Object context;
   public final Object handler;
   public final Object mainHandler;
   public boolean enabled;
   public boolean active;

   /**
    * The application context is used instead of the given one, so the cj4 does not hold on to a
    * shorter-lived context.
    */
   public DelayedToggle(Context context, Looper looper, vy3 clock) {
      Context appContext = context.getApplicationContext();
      cj4 lock = new cj4(appContext, 13);
      this.context = lock;
      xk1 workHandler = clock.a(looper, (rd0)null);
      this.handler = workHandler;
      xk1 mainLooperHandler = clock.a(Looper.getMainLooper(), (rd0)null);
      this.mainHandler = mainLooperHandler;
   }

   public void setEnabled(boolean enabled) {
      // Repeated calls with the same value do nothing. While active is false the new value is only
      // recorded.
      if (this.enabled != enabled) {
         this.enabled = enabled;
         if (this.active) {
            this.apply(true, enabled);
         }

      }
   }

   public void apply(boolean activeState, boolean enabledState) {
      cz3 workHandler = (cz3)this.handler;
      // Only when both flags are true does the launch path run. Every other combination takes the
      // release path, which pairs a delayed release with the vg4 update.
      if (activeState && enabledState) {
         LaunchRunnable launch = new LaunchRunnable(this, activeState, enabledState);
         workHandler.c(launch);
      } else {
         cj4 lock = (cj4)this.context;
         Objects.requireNonNull(lock);
         ea release = new ea(28, lock);
         // Schedules a delayed fallback on the main looper before the work handler runs.
         ((cz3)this.mainHandler).a.postDelayed(release, 1000L);
         vg4 update = new vg4(this, release, activeState, enabledState);
         workHandler.c(update);
      }
   }

   /**
    * With this constructor the handler and mainHandler fields hold a String and a kw. apply would
    * then fail its casts.
    */
   public DelayedToggle(Context context, String name, kw callback, boolean active, boolean enabled) {
      this.context = context;
      this.handler = name;
      this.mainHandler = callback;
      this.active = active;
      this.enabled = enabled;
   }
}
