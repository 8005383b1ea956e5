/*
 * Keeps a scroll offset along one orientation so that a cursor rectangle stays inside the visible
 * window [offset, offset + oldSize]. adjustOffset records the scroll range and nudges the offset
 * when the rectangle's leading edge has moved. It then clamps the offset to that range.
 */
package unnamed;

public final class SliderOffsetState {
    public static final Spring DEFAULT_SPRING = Dimension2.create(SaveLambdas.SAVE, RestoreLambdas.RESTORE);
    public RectBounds lastBounds;
    public long lastSize;
    public final MutableFloat offset;
    public final MutableFloat size;
    public final OrientationState orientation;

    public SliderOffsetState(Orientation orientation, float initialOffset) {
        offset = PlayerUtils.createDpSpacing(initialOffset);
        size = PlayerUtils.createDpSpacing(0.0f);
        lastBounds = RectBounds.ZERO;
        lastSize = Unset.UNSET;
        this.orientation = StateFactory.create(orientation, PolicyHolder.POLICY);
    }

    public final void adjustOffset(Orientation orientation, RectBounds newBounds, int oldSize, int newSize) {
        // The scroll range is newSize minus oldSize. For example, 500 and 200 give 300, and the
        // offset is clamped to [0, 300] at the end.
        float size2 = (float) (newSize - oldSize);
        size.setValue(size2);
        float newMin = orientation == Orientation.Vertical ? newBounds.top : newBounds.left;
        float newMax = orientation == Orientation.Vertical ? newBounds.bottom : newBounds.right;
        // Only the left/top edges are compared to detect a changed cursor rectangle
        if (newBounds.left != lastBounds.left || newBounds.top != lastBounds.top) {
            float oldMin = offset.getValue();
            float oldSize2 = oldMin + ((float) oldSize);
            float diff = 0.0f;
            // When the rectangle ends past the window end, or starts before the window and is
            // longer than it, its end is aligned with the window end. For example, offset 100,
            // oldSize 200 and rectangle 250..320 give diff 320 - 300 = 20.
            if (newMax > oldSize2 || (newMin < oldMin && newMax - newMin > ((float) oldSize))) {
                diff = newMax - oldSize2;
            } else if (newMin < oldMin && newMax - newMin <= ((float) oldSize)) {
                diff = newMin - oldMin;
            }
            offset.setValue(offset.getValue() + diff);
            // lastBounds changes only here, so later calls with the same leading edge skip the
            // nudge.
            this.lastBounds = newBounds;
        }
        // The clamp runs on every call, even when the rectangle did not move, so a shrinking range
        // still pulls the offset back.
        offset.setValue(FloatMath.clamp(offset.getValue(), 0.0f, size2));
    }
}
