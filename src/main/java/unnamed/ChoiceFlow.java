/*
 * collect hands the caller's collector, wrapped, to upstream.collect together with the same
 * continuation. Variant 0 wraps it with kind 6, and every other variant uses kind 24.
 */
package unnamed;

/**
 * Collects the upstream flow through a forwarding collector whose kind is picked by the variant.
 */
public final class ChoiceFlow implements ValueFlow {
    public final int variant;
    public final UpstreamFlow upstream;
    
    public ChoiceFlow(UpstreamFlow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }
    
    @Override
    public final Object collect(ValueCollector collector, SuspendContinuation continuation) {
        int variant = this.variant;
        Object unit = UnitValue.INSTANCE;
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        UpstreamFlow upstream = this.upstream;
        switch (variant) {
            case 0:
                {
                    Object result = upstream.collect(new ForwardingCollector(collector, 6), continuation);
                    // If upstream suspends, its suspension marker is returned unchanged so the
                    // caller suspends too. Any other result is replaced by unit.
                    return result == suspended ? result : unit;
                }
            default:
                {
                    Object result = upstream.collect(new ForwardingCollector(collector, 24), continuation);
                    return result == suspended ? result : unit;
                }
        }
    }
}
