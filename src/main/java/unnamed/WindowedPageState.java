/*
 * A readable state holding a window of indices around a position. The position is rounded down to
 * a multiple of step, and the window reaches radius beyond it on each side, with the lower end
 * kept at zero or above. getValue returns the current range held in a mutable state.
 */
package unnamed;

public final class WindowedPageState implements ReadableState {
    public int position;
    public final int radius;
    public final int step;
    public final WindowState window;

    /**
     * The first parameter is used as the starting position. The window is built from it the same
     * way as in setPosition.
     */
    public WindowedPageState(int pageSize, int stepIn, int radiusIn) {
        this.step = stepIn;
        this.radius = radiusIn;
        // Align the position down to a multiple of the step
        int basePosition = pageSize / stepIn * stepIn;
        this.window = StateFactory.mutableStateOf(RangeUtils.range(Math.max(basePosition - radiusIn, 0), basePosition + stepIn + radiusIn), StatePolicies.DEFAULT);
        this.position = pageSize;
    }

    /**
     * Recomputes only when the position changes. For example, with step 10 and radius 5, position
     * 23 gives base 20 and range(15, 35), while position 2 gives base 0 and range(0, 15).
     */
    public final void setPosition(int position) {
        if (position != this.position) {
            this.position = position;
            int step = this.step;
            int basePosition = position / step * step;
            int radius = this.radius;
            int start = Math.max(basePosition - radius, 0);
            int endExclusive = basePosition + step + radius;
            PageWindow range = RangeUtils.range(start, endExclusive);
            this.window.setValue(range);
        }
    }

    @Override
    public final Object getValue() {
        return (PageWindow) this.window.getValue();
    }
}
