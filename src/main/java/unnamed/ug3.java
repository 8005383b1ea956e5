/*
 * Resume state: invokeSuspend saves the result in m, sets the sign bit of n and re-calls
 * gestures.a.a with null, 0L and itself.
 */
package unnamed;

public final class ug3 extends od0 {
    public hh3 k;
    public q73 l;
    public Object m;
    public int n;

    public ug3(md0 completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.m = result;
        this.n |= 0x80000000;
        return androidx.compose.foundation.gestures.a.a(null, 0L, this);
    }
}
