/*
 * Float snapshot record: assign copies another record's value, and that record must be a
 * MutableFloatState. create returns a new record with the same value.
 */
package unnamed;

public final class MutableFloatState extends StateRecord {
    public float value;

    public MutableFloatState(float f) {
        this.value = f;
    }

    @Override
    public final void assign(StateRecord stateRecord) {
        this.value = ((MutableFloatState) stateRecord).value;
    }

    @Override
    public final StateRecord create() {
        return new MutableFloatState(this.value);
    }
}
