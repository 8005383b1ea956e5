/*
 * Produces one of two values, picked by the index given at construction, from its li0 holder.
 * Index 0 returns the c field of h.i's value; any other index registers key, taken from the
 * storage's xq2, in the shared set uj2.e and then builds a new xj2 from the storage.
 */
package unnamed;

import java.util.Set;

public final class uh0 extends kt1 implements la1 {
    public final int l;
    public final li0 m;
    public uh0(li0 holder, int index) {
        super(0);
        this.l = index;
        this.m = holder;
    }

    @Override
    public Object a() {
        int i = l;
        li0 h = m;
        switch (i) {
            case 0: {
                xj2 impl = (xj2) h.i.getValue();
                return impl.c;
            }
            default: {
                uj2 storage = h.a;
                String key = ((xq2) storage.d.getValue()).k.p();
                Object lock = uj2.f;
                // Check and add share the uj2.f lock, so among calls that take that lock with the
                // same key only the first gets past; a repeat throws IllegalStateException.
                synchronized (lock) {
                    Set activeFiles = uj2.e;
                    if (activeFiles.contains(key)) {
                        throw new IllegalStateException(
                                ("There are multiple DataStores active for the same file: " + key
                                        + ". You should either maintain your DataStore as a singleton or confirm that"
                                        + " there is no two DataStore's active on the same file (by confirming that the scope"
                                        + " is cancelled).").toString()
                        );
                    }
                    activeFiles.add(key);
                }
                return new xj2(
                        storage.a,
                        (xq2) storage.d.getValue(),
                        (tn3) storage.b.d((xq2) storage.d.getValue(), storage.a),
                        new tj2(storage, 1)
                );
            }
        }
    }
}
