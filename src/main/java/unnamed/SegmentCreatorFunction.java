/*
 * Function object standing for createSegment, used where a two-argument callback makes the next
 * SemaphoreSegment from an id and the previous segment.
 */
package unnamed;

public final class SegmentCreatorFunction extends FunctionReferenceBase implements SuspendFunction2 {
    public static final SegmentCreatorFunction CREATE_SEGMENT = new SegmentCreatorFunction(2, SemaphoreSupport.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentCreatorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object previous) {
        // The id arrives boxed and may be any Number; it is read as a long.
        long longValue = ((Number) id).longValue();
        SemaphoreSegment previousSegment = (SemaphoreSegment) previous;
        int i = SemaphoreSupport.SEGMENT_SIZE;
        return new SemaphoreSegment(longValue, previousSegment, 0);
    }
}
