/*
 * Callback whose kind, fixed at construction, picks one of two actions on the shared vector: kind
 * 0 calls b() on each of its first m array entries and returns ea4.a, and any other kind passes
 * the argument to vector.b and returns Boolean.TRUE.
 */
package unnamed;

public final class CleanupAction extends kt1 implements ma1 {
    public final int kind;

    public final wc2 vector;

    public CleanupAction(int kind, wc2 vector) {
        super(1);
        this.kind = kind;
        this.vector = vector;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        wc2 vector = this.vector;
        switch (kind) {
            case 0:
                gt2 scope = (gt2) obj;
                int size = vector.m;
                if (size > 0) {
                    Object[] items = vector.k;
                    int index = 0;
                    // The size check before this do-while keeps an empty vector from reading k[0].
                    do {
                        ((f62) items[index]).b();
                        index++;
                    } while (index < size);
                }
                return ea4.a;
            default:
                vector.b((v92) obj);
                return Boolean.TRUE;
        }
    }
}
