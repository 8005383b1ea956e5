/*
 * Exposes a MutableState as a Flow: collect forwards to the state's own collect and wraps the
 * downstream collector in an adapter picked by mode.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorAdapter implements Flow {
    public final int mode;
    public final MutableState target;


    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Mode 0 wraps the collector in SwitchSuspendLambda with 7, and every other mode wraps it
        // in SeriesProgressMapper with 2. Both branches report COROUTINE_SUSPENDED.
        switch (this.mode) {
            case 0:
                this.target.collect(new SwitchSuspendLambda(flowCollector, 7), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                this.target.collect(new SeriesProgressMapper(flowCollector, 2), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }


    public CollectorAdapter(MutableState delegate, int mode) {
        super();
        this.mode = mode;
        this.target = delegate;

    }
}
