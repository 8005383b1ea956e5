/*
 * Exposes one of two source objects through FetchSource and StatefulSource. Variant 0 treats
 * delegate as a FetchSourceDelegate, and any other variant as a FetchSourceWrapper. fetch forwards
 * unchanged to the delegate's fetch, and currentState reads its state field.
 */
package unnamed;

public final class SwitchingSourceDelegate implements FetchSource, StatefulSource {
    public final int variant;
    public final Object delegate;

    /**
     * delegate must be the type the variant selects. A mismatch shows up as ClassCastException
     * only when fetch or currentState runs.
     */
    public SwitchingSourceDelegate(int variant, Object delegate) {
        this.variant = variant;
        this.delegate = delegate;
    }

    @Override
    public final Object fetch(String url, KeyCallback content, Continuation2 continuation) {
        int variant = this.variant;
        Object delegate = this.delegate;
        switch (variant) {
            case 0:
                return ((FetchSourceDelegate) delegate).fetch(url, content, continuation);
            default:
                return ((FetchSourceWrapper) delegate).fetch(url, content, continuation);
        }
    }

    @Override
    public final SourceState currentState() {
        int variant = this.variant;
        Object delegate = this.delegate;
        switch (variant) {
            case 0:
                return ((FetchSourceDelegate) delegate).state;
            default:
                return ((FetchSourceWrapper) delegate).state;
        }
    }
}
