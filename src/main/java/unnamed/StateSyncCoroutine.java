/*
 * A coroutine block that reads four state holders once and runs at most one of four actions.
 * create copies the captured actions and states into a new instance and stores the scope in
 * result. invoke builds that instance and runs its body at once with UnitValue. The body does
 * nothing while the player state holds an error or is finished. Otherwise it checks, in order:
 * onSuccess when playing, onError when an error is held, onRetry when the flag is set, and onEmpty
 * in any other case.
 */
package unnamed;

public final class StateSyncCoroutine extends SuspendBlock implements Callback2 {
    public Object result;
    public final MutableValue $errorState;
    public final MutableValue $flag;
    public final MutableValue $isPlaying;
    public final MutableValue $loadingState;
    public final Action $onEmpty;
    public final Action $onError;
    public final Action $onRetry;
    public final Action $onSuccess;

    public StateSyncCoroutine(Action action, Action action2, Action action3, Action action4, MutableValue readableState, MutableValue readableState2, MutableValue readableState3, MutableValue readableState4, ContinuationHandle continuation) {
        super(2, continuation);
        this.$onSuccess = action;
        this.$onError = action2;
        this.$onRetry = action3;
        this.$onEmpty = action4;
        this.$loadingState = readableState;
        this.$isPlaying = readableState2;
        this.$errorState = readableState3;
        this.$flag = readableState4;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        MutableValue mutableValue = this.$errorState;
        MutableValue mutableValue2 = this.$flag;
        StateSyncCoroutine stateSyncCoroutine = new StateSyncCoroutine(this.$onSuccess, this.$onError, this.$onRetry, this.$onEmpty, this.$loadingState, this.$isPlaying, mutableValue, mutableValue2, continuation);
        // The scope is kept in result so the body can read it back when it runs.
        stateSyncCoroutine.result = obj;
        return stateSyncCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateSyncCoroutine stateSyncCoroutine = (StateSyncCoroutine) create((TaskScope) obj, (ContinuationHandle) obj2);
        Object unit = UnitValue.INSTANCE;
        stateSyncCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TaskScope coroutineScope = (TaskScope) this.result;
        MathUtil.throwOnFailure(obj);
        Action action = this.$onSuccess;
        Action action2 = this.$onError;
        Action action3 = this.$onRetry;
        Action action4 = this.$onEmpty;
        ReadableState readableState = this.$loadingState;
        ReadableState readableState2 = this.$isPlaying;
        ReadableState readableState3 = this.$errorState;
        ReadableState readableState4 = this.$flag;
        try {
            // Any Throwable from these reads or from the chosen action is caught and discarded.
            // For example, with no player error, not finished, not playing and an ErrorInfo
            // present, only onError runs.
            if (((PlayerUiState) readableState.getValue()).error == null && !((PlayerUiState) readableState.getValue()).finished) {
                if (((Boolean) readableState2.getValue()).booleanValue()) {
                    action.perform();
                } else if (((ErrorInfo) readableState3.getValue()) != null) {
                    action2.perform();
                } else if (((Boolean) readableState4.getValue()).booleanValue()) {
                    action3.perform();
                } else {
                    action4.perform();
                }
            }
        } catch (Throwable th) {
        }
        return UnitValue.INSTANCE;
    }
}
