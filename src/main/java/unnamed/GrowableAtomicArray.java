/*
 * Holds entries in an AtomicReferenceArray that is swapped for a larger copy when a write lands
 * past its end; reads past the end return null instead of throwing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableAtomicArray {
    private volatile AtomicReferenceArray array;

    public GrowableAtomicArray(int i) {
        this.array = new AtomicReferenceArray(i);
    }

    public final int length() {
        return this.array.length();
    }

    public final Object get(int i) {
        AtomicReferenceArray atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void set(int i, ArrayEntry entry) {
        AtomicReferenceArray atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, entry);
            return;
        }
        // Grow to at least twice the current size.
        int i2 = length * 2;
        int newLength = i + 1;
        if (i2 >= newLength) {
            newLength = i2;
        }
        AtomicReferenceArray atomicReferenceArray2 = new AtomicReferenceArray(newLength);
        for (int i3 = 0; i3 < length; i3++) {
            atomicReferenceArray2.set(i3, atomicReferenceArray.get(i3));
        }
        atomicReferenceArray2.set(i, entry);
        // The volatile field is assigned only after the copy is complete.
        this.array = atomicReferenceArray2;
    }
}
