// Hands on to kotlin.io.CloseableKt (closeFinally) and Hilt's EntryPoints (entryPointOf) under the callers' names.
package unnamed;

import java.io.Closeable;

import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public final class FlowUtils {
    private FlowUtils() {
    }

    /** Closes a resource after a failure, the failure keeping any close error as suppressed. */
    public static void closeFinally(Closeable resource, Throwable cause) {
        CloseableKt.closeFinally(resource, cause);
    }

    /** FlowKt.first(flow): the flow's first value (MultiStepCoroutine cases 3 and 22, the profile id). */
    public static Object awaitFirst(kotlinx.coroutines.flow.Flow<?> flow, kotlin.coroutines.Continuation<Object> continuation) {
        return kotlinx.coroutines.flow.FlowKt.first(flow, continuation);
    }

    /** Hilt's EntryPoints.get: the entry point of a component or of a holder of one (an activity). */
    public static <T> T entryPointOf(Class<T> entryPoint, Object component) {
        return dagger.hilt.EntryPoints.get(component, entryPoint);
    }

    /** materializeModifier(composer, modifier) (the Composer dialect's materialize). */
    public static WeightModifier materialize(Composer composer, Object modifier) {
        return new WeightModifier(androidx.compose.ui.ComposedModifierKt.materializeModifier(composer.real, x92.of(modifier)));
    }

    /** materializeModifier under the d90 dialect's other name (as y43.S). */
    public static x92 S(d90 composer, Object modifier) {
        return y43.S(composer, modifier);
    }

    /** LazyRow under the d90 dialect's other name (as y43.u). */
    public static void u(x92 modifier, Object state, Object contentPadding, Object arrangement, Object verticalAlignment, Object flingBehavior,
            boolean userScrollEnabled, ma1 content, d90 composer, int changed, int defaults) {
        y43.u(modifier, state, contentPadding, arrangement, verticalAlignment, flingBehavior, userScrollEnabled, content, composer, changed, defaults);
    }

    /** materializeModifier(composer, modifier) (UiComposer dialect). */
    public static WeightModifier resolveModifier(UiComposer composer, WeightModifier modifier) {
        WeightModifier resolved = new WeightModifier(ComposedModifierKt.materializeModifier(composer.real, modifier.real));
        composer.sync();
        return resolved;
    }

    /** collectIsFocusedAsState of a button's interactions. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ComposeState observeSink(ObservedSink interactions, UiComposer composer, int changed) {
        ComposeState focused = new ComposeState((State) FocusInteractionKt.collectIsFocusedAsState(interactions, composer.real, 0));
        composer.sync();
        return focused;
    }

    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
     * userScrollEnabled, content); the defaults mask is the real one's (236: the padding, reverse, alignment, fling, scroll).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void surface(WeightModifier modifier, ListFocusState state, Object contentPadding, SpacedBy arrangement,
            Object horizontalAlignment, Object flingBehavior, boolean userScrollEnabled, Dispatcher2 content, UiComposer composer,
            int changed, int defaults) {
        LazyDslKt.LazyColumn(modifier.real, state.real, null, false, (Arrangement.Vertical) arrangement.v, null, null,
                userScrollEnabled, (Function1) content, composer.real, 0, defaults);
        composer.sync();
    }
}
