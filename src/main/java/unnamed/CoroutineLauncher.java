// kotlinx.coroutines' launch under the name FocusActionRunnable calls it by (the same as Launcher.launch).
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * start is kotlinx.coroutines' CoroutineStart, which sets whether the block is scheduled at
     * once or waits, as with LAZY, until the Job is started.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaults) {
        // Passes all five arguments on unchanged and in order, so callers get the very Job
        // Launcher.launch returns.
        return Launcher.launch(scope, context, start, block, defaults);
    }
}
