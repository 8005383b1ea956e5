/*
 * Continuation frame for a suspend function: on resume it stores the result and passes itself to
 * the delegate's resume, which re-enters the function.
 */
package unnamed;

public final class ResumeContinuation extends od0 {

    public Resumable receiver;
    public Object result;
    public int label;
    public final Resumable delegate;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.delegate.resume(this);
    }

    public ResumeContinuation(Resumable delegate, od0 continuation) {
        super(continuation);
        this.delegate = delegate;
    }
}
