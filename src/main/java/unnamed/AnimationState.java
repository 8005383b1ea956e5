/*
 * Holds the running state of one animation: the current value in a snapshot state created with the
 * default policy, a velocity vector built through the converter, two frame timestamps and a
 * running flag.
 */
package unnamed;

public final class AnimationState implements StateReader {

    public final VectorConverter converter;
    public final MutableValueState valueState;
    public AnimationVector velocityVector;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public boolean isRunning;

    public AnimationState(VectorConverter converter, Object initialValue, AnimationVector initialVelocity, int mask) {
        // Bit 4 of mask discards the given velocity, so a reset vector is used instead; both
        // timestamps start at Long.MIN_VALUE and the state starts as not running.
        this(converter, initialValue, (mask & 4) != 0 ? null : initialVelocity, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    public AnimationState(VectorConverter converter, Object initialValue, AnimationVector initialVelocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning) {
        this.converter = converter;
        this.valueState = SnapshotStates.create(initialValue, PolicyHolder.defaultPolicy);
        AnimationVector velocity = null;
        if (initialVelocity != null) {
            velocity = FlowUtils.copy(initialVelocity);
        } else {
            // Without a given velocity, start from a reset vector of the initial value
            AnimationVector resetVector = (AnimationVector) converter.toVector.invoke(initialValue);
            // The velocity is derived from the initial value's vector through the converter and
            // then reset in place.
            resetVector.reset();
            velocity = resetVector;
        }
        this.velocityVector = velocity;
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = finishedTimeNanos;
        this.isRunning = isRunning;
    }

    @Override // unnamed.StateReader
    public final Object getValue() {
        return this.valueState.getValue();
    }

    @Override
    public final String toString() {
        // Velocity is printed after conversion back through the converter's fromVector, not as the
        // raw vector.
        return "AnimationState(value=" + this.valueState.getValue() + ", velocity=" + this.converter.fromVector.invoke(this.velocityVector) + ", isRunning=" + this.isRunning + ", lastFrameTimeNanos=" + this.lastFrameTimeNanos + ", finishedTimeNanos=" + this.finishedTimeNanos + ')';
    }
}
