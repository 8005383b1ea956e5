// collectAsState of a StateFlow on the real composer (UiComposer dialect); ResultKt.throwOnFailure.
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MathUtil {
    private MathUtil() {
    }

    public static MutableBox collectAsState(StateFlow flow, UiComposer composer) {
        State state = SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer.real, 0, 1);
        composer.sync();
        return new MutableBox(state);
    }

    /** A failed result of a resumed suspend block is thrown. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
