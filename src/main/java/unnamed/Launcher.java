// Hands on to kotlinx.coroutines' launch (BuildersKt.launch) under the callers' name; defaults bit 1 means the default context, bit 2 the default start.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.EffectsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class Launcher {
    private Launcher() {
    }

    /** LaunchedEffect(key) running the block with the effect's scope and continuation as the Java blocks take them. */
    public static void launch(UiComposer composer, SuspendFunction2 block, Object key) {
        EffectsKt.LaunchedEffect(key, handedOn(block), composer.real, 0);
        composer.sync();
    }

    /** LaunchedEffect(key1, key2). */
    public static void launchKeyed(Object key1, Object key2, SuspendFunction2 block, UiComposer composer) {
        EffectsKt.LaunchedEffect(key1, key2, handedOn(block), composer.real, 0);
        composer.sync();
    }

    /** LaunchedEffect(*keys). */
    public static void launchAll(Object[] keys, SuspendFunction2 block, UiComposer composer) {
        EffectsKt.LaunchedEffect(keys, handedOn(block), composer.real, 0);
        composer.sync();
    }

    @SuppressWarnings("unchecked")
    private static Function2<CoroutineScope, Continuation<? super Unit>, Object> handedOn(SuspendFunction2 block) {
        return (scope, continuation) -> block.invoke(new TaskScope(scope), new HandedContinuation((Continuation<Object>) continuation));
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaults) {
        return BuildersKt.launch(scope, (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (defaults & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }
}
