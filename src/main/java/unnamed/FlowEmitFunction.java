/*
 * Exposes FlowCollector.emit as a three-argument function taking the collector, the value and the
 * continuation. EMIT is the shared instance, built with arity 3 and emit's JVM signature.
 */
package unnamed;

public final class FlowEmitFunction extends MethodReference implements TernaryFunction {
    public static final FlowEmitFunction EMIT = new FlowEmitFunction(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public FlowEmitFunction(int arity, Class receiver, String name, String signature, int flags) {
        super(arity, receiver, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Arguments are cast in that fixed order, and emit's return value is passed back
        // unchanged.
        return ((FlowCollector) p0).emit(p1, (Continuation) p2);
    }
}
