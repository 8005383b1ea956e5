/*
 * A channel-backed flow whose behaviour depends on a mode fixed at construction. Mode 0 holds a
 * two-argument function that is run against the producer scope. Every other mode holds an iterable
 * of flows, all collected concurrently into one channel. fuse rebuilds an equivalent flow with a
 * new context, capacity and overflow policy. produceImpl replaces channel creation only for mode
 * 1, and toString adds the block description only for mode 0.
 */
package unnamed;

public class ChannelFlowTransform extends ChannelFlowBase {
    public final int mode;
    public final Object source;

    @Override
    public Object collectTo(ProducerScope scope, Continuation continuation) {
        int currentMode = mode;
        Object unit = Unit.INSTANCE;
        Object source = this.source;
        // Mode 0 runs the stored block directly. Any other mode fans out over the stored flows.
        switch (currentMode) {
            case 0:
                Object result = ((Function2) source).invoke(scope, continuation);
                // The suspension marker is passed through so the caller suspends. Any value the
                // block returns on completion is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            default:
                // A single collector over the producer scope is shared by every launched child, so
                // all flows emit into the same channel.
                Collector collector = new Collector(scope);
                for (Flow flow : (Iterable<Flow>) source) {
                    // Each flow gets its own coroutine in the producer scope. The method returns
                    // Unit straight away, without waiting for those coroutines.
                    Launcher.launch(scope, null, null, new CollectCoroutine(flow, collector, null, 17), 3);
                }
                return unit;
        }
    }

    @Override
    public ChannelFlowBase fuse(CoroutineContext context, int capacity, BufferOverflow overflow) {
        int currentMode = mode;
        Object source = this.source;
        switch (currentMode) {
            case 0:
                return new ChannelFlowTransform((Function2) source, context, capacity, overflow, 0);
            default:
                // Every non-zero mode is rebuilt as mode 1, with the source cast to Iterable.
                return new ChannelFlowTransform((Iterable) source, context, capacity, overflow, 1);
        }
    }

    @Override
    public ReceivingChannel produceImpl(CoroutineScope scope) {
        switch (mode) {
            case 1:
                // Mode 1 builds its own producer. It creates a channel with this flow's capacity
                // and SUSPEND overflow, merges the scope with this flow's context, and launches
                // the collect block with default start.
                CollectCoroutine block = new CollectCoroutine(this, null, 15);
                AnimationSettings channel = ChannelBuilder.createChannel(capacity, 4, BufferOverflow.SUSPEND);
                CoroutineContext newContext = ComposeScreens.mergeWithDefaults(scope, context);
                ProducerScope producer = new ProducerScope(newContext, channel);
                producer.launch(CoroutineStart.DEFAULT, producer, block);
                return producer;
            default:
                return super.produceImpl(scope);
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                // Names the block in front of the base description, e.g. "block[<function>] -> "
                // followed by the base text.
                return "block[" + ((Function2) source) + "] -> " + super.toString();
            default:
                return super.toString();
        }
    }

    public ChannelFlowTransform(Object obj, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow, int mode) {
        super(coroutineContext, capacity, bufferOverflow);
        this.mode = mode;
        this.source = obj;
    }
}
