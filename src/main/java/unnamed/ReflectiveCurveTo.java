/*
 * Path segment that holds four floats, x1, y1, x2 and y2, with value equality, a hash built from
 * the float bits, and a readable text form.
 */
package unnamed;

public final class ReflectiveCurveTo extends PathSegment {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public ReflectiveCurveTo(float x1, float y1, float x2, float y2) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReflectiveCurveTo)) {
            return false;
        }
        ReflectiveCurveTo curveTo = (ReflectiveCurveTo) obj;

        // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==. The
        // hash uses the float bits, which agree with that.
        if (Float.compare(this.x1, curveTo.x1) != 0) {
            return false;
        }
        if (Float.compare(this.y1, curveTo.y1) != 0) {
            return false;
        }
        if (Float.compare(this.x2, curveTo.x2) != 0) {
            return false;
        }
        return Float.compare(this.y2, curveTo.y2) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash starts from x1's bits times 31, folds in y1 and then x2 through
        // NumberUtils.mixHash with 31, and adds y2's bits last.
        int hash = Float.floatToIntBits(this.x1) * 31;
        int r = NumberUtils.mixHash(this.y1, hash, 31);
        return Float.floatToIntBits(this.y2) + NumberUtils.mixHash(this.x2, r, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReflectiveCurveTo(x1=");
        sb.append(this.x1);
        sb.append(", y1=");
        sb.append(this.y1);
        sb.append(", x2=");
        sb.append(this.x2);
        sb.append(", y2=");
        return Delay.appendFloatAndClose(sb, this.y2, ')');
    }
}
