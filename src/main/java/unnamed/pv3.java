/*
 * Keeps an sv3 value and three ov3 objects built with this and tags 2, 0, 1. a() returns the uu1
 * in b, passing a not-attached message to zs0.g when b is null.
 */
package unnamed;

public final class pv3 {
    public uu1 b;
    public final sv3 a;
    public final ov3 c;
    public final ov3 d;
    public final ov3 e;

    public pv3(sv3 value) {
        this.a = value;
        this.c = new ov3(this, 2);
        this.d = new ov3(this, 0);
        this.e = new ov3(this, 1);
    }

    public final uu1 a() {
        uu1 attached = this.b;
        if (attached != null) {
            return attached;
        }
        zs0.g("SubcomposeLayoutState is not attached to SubcomposeLayout");
        return null;
    }
}
