/*
 * Continuation for StalkerClient.handshake. Resuming stores the result, sets the top bit of
 * labelBits and calls handshake again with this same object, which carries the saved fields.
 */
package unnamed;

public final class SuspendContinuation extends Continuation2 {
    public CoroutineContinuation stateHolder;
    public Object savedResult;
    public int labelBits;
    public int savedInt1;
    public int savedInt2;
    public final StalkerClient owner;

    public SuspendContinuation(StalkerClient client, Continuation2 c) {
        super(c);
        owner = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        savedResult = obj;
        labelBits |= Integer.MIN_VALUE;
        return owner.handshake(this);
    }
}
