/*
 * A suspend lambda that applies an enabled flag to a toggle state. It writes the flag and ticks
 * the state's clock if one is set. When disabling, it also disposes the job handle held by the
 * JobHolder and clears it. invoke creates a fresh copy through create, runs its body once with
 * Unit, and returns Unit.
 */
package unnamed;

public final class SuspendStateUpdate extends SuspendLambda implements Function2 {
    public final StateHolder state;
    public final boolean enabled;
    public final JobHolder jobHolder;

    public SuspendStateUpdate(StateHolder state, boolean enabled, JobHolder jobHolder, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.enabled = enabled;
        this.jobHolder = jobHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        boolean z = this.enabled;
        JobHolder owner = this.jobHolder;
        return new SuspendStateUpdate(state, z, owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is not captured; create only uses the continuation.
        SuspendStateUpdate lambda = (SuspendStateUpdate) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, because this body never suspends and always
        // returns Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ToggleState holder = this.state;
        boolean enabled = this.enabled;
        holder.enabled = enabled;
        // The clock is optional, and its tick result is ignored.
        Clock2 c = holder.clock;
        if (c != null) {
            c.tick();
        }
        // Only a disable tears down the stored job; enabling leaves any existing handle in place.
        if (!enabled) {
            JobHolder owner = this.jobHolder;
            Handle handle = (Handle) owner.job;
            if (handle != null) {
                handle.disposable.dispose(null);
            }

            // The job is cleared even when no handle was present, so the holder is empty after
            // every disable.
            owner.job = null;
        }
        return Unit.INSTANCE;
    }
}
