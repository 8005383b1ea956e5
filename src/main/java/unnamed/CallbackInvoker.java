/*
 * Implements qa1.d by passing the two stored ints and the first argument, cast to d90, to
 * ComposeHelpers.showCreditsBalance, then returns ea4.a.
 */
package unnamed;

public final class CallbackInvoker implements qa1 {
    public final int first;
    public final int second;

    public CallbackInvoker(int first, int second, int marker) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object d(Object composerAny, Object changedAny) {
        d90 composer = (d90) composerAny;
        int flags = lf2.K(1);
        ComposeHelpers.showCreditsBalance(first, second, composer, flags);
        return ea4.a;
    }
}
