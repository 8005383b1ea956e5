/*
 * A rectangle stored as four mutable float edges, clipped in place and tested for emptiness.
 */
package unnamed;

public final class MutableRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    /**
     * Shrinks the rectangle to its overlap with the given edges. For example, (0,0,10,10)
     * intersected with (5,-5,20,8) becomes (5,0,10,8).
     */
    public final void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    public final boolean isEmpty() {
        // Zero width or height counts as empty, as do inverted edges left behind by a disjoint
        // intersect.
        return this.left >= this.right || this.top >= this.bottom;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "MutableRect(" + ComposeUtils.toFixedString(this.left) + ", " + ComposeUtils.toFixedString(this.top) + ", " + ComposeUtils.toFixedString(this.right) + ", " + ComposeUtils.toFixedString(this.bottom) + ")";
    }
}
