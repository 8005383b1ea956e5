/*
 * Holds an int in a chain of snapshot state records. Reads go through SnapshotKt.readable. Writes
 * pick an overwritable record under SnapshotKt.lock and then report the write. Parceling stores
 * only the readable value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MutableIntState extends StateObject implements Parcelable, SnapshotState, RecordHolder, IntValueState {
    public static final Parcelable.Creator<MutableIntState> CREATOR = new ParcelableCreator(10);
    public IntStateRecord state;

    public MutableIntState(int i) {
        IntStateRecord intStateRecord = new IntStateRecord(i);
        // When the current thread has a snapshot, a second record with the same value and
        // snapshotId 1 is linked as the head's next.
        if (SnapshotKt.threadSnapshot.get() != null) {
            StateRecord intStateRecord2 = new IntStateRecord(i);
            intStateRecord2.snapshotId = 1;
            intStateRecord.next = intStateRecord2;
        }
        this.state = intStateRecord;
    }

    @Override
    public final MutationPolicy getPolicy() {
        return PolicyHolder.DEFAULT;
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.state;
    }

    @Override
    public final StateRecord mergeRecords(StateRecord stateRecord, StateRecord stateRecord2, StateRecord stateRecord3) {
        IntStateRecord intStateRecord = (IntStateRecord) stateRecord2;
        // Merging succeeds only when the second and third records hold the same value, in which
        // case the second record is returned; any difference returns null.
        if (intStateRecord.value == ((IntStateRecord) stateRecord3).value) {
            return stateRecord2;
        }
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void prependStateRecord(StateRecord stateRecord) {
        // The given record becomes the new head of the chain and must be an IntStateRecord.
        this.state = (IntStateRecord) stateRecord;
    }

    public final int getIntValue() {
        return ((IntStateRecord) SnapshotKt.readable(this.state, this)).value;
    }

    @Override
    public final Object getValue() {
        return Integer.valueOf(getIntValue());
    }

    public final void setIntValue(int i) {
        IntStateRecord intStateRecord = (IntStateRecord) SnapshotKt.current(this.state);
        // Writing the value that is already current does nothing, so no record is touched and no
        // write is reported.
        if (intStateRecord.value != i) {
            IntStateRecord intStateRecord2 = this.state;
            Snapshot snapshot;
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                IntStateRecord intStateRecord3 = (IntStateRecord) SnapshotKt.overwritableRecord(intStateRecord2, this, snapshot, intStateRecord);
                intStateRecord3.value = i;
            }
            // Notification runs after the lock is released.
            SnapshotKt.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final void setValue(Object obj) {
        setIntValue(((Number) obj).intValue());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MutableIntState(value=");
        sb.append(((IntStateRecord) SnapshotKt.current(this.state)).value);
        sb.append(")@");
        sb.append(hashCode());
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the readable int is written, so the parcel holds a single value.
        parcel.writeInt(getIntValue());
    }
}
