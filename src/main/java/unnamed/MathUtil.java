// collectAsState of a StateFlow on the real composer (UiComposer dialect); ResultKt.throwOnFailure; the
// recordings list's section headers and empty entry (RecordingSections).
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

    public static final Object UPCOMING = RecordingSections.UPCOMING;
    public static final Object RULES = RecordingSections.RULES;
    public static final Object CAPTURES = RecordingSections.CAPTURES;
    public static final Object EMPTY = RecordingSections.EMPTY;
}
