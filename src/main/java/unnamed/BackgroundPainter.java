/*
 * Draws a background of a solid color, a brush, or both behind a node's content, filling either
 * the whole bounds or the outline of a shape. For shapes other than the rectangle, the outline is
 * cached along with the size, layout direction and shape it was built for. The cache is reused
 * while all three match. onObservedReadsChanged clears it and invalidates drawing, so the next
 * draw rebuilds it.
 */
package unnamed;

public final class BackgroundPainter extends NodeBase implements DrawNode, ObserverNode {
    public DrawShape shape;
    /**
     * Packed size the cached outline was computed for, compared using RawFloatPair.samePacked.
     */
    public long lastSize;
    public LayoutDirectionValue lastLayoutDirection;
    public ShapeOutline cachedOutline;
    public DrawShape lastShape;
    public long color;
    public PaintBrush brush;
    public float alpha;

    @Override
    public final void onObservedReadsChanged() {
        // Dropping the cached outline and its keys sends the next draw of a non-null,
        // non-rectangle shape through the observeReads branch, because lastShape no longer equals
        // it.
        this.lastSize = 9205357640488583168L;
        this.lastLayoutDirection = null;
        this.cachedOutline = null;
        this.lastShape = null;
        MathUtil.invalidateDraw(this);
    }

    @Override
    public final void onMeasureResultChanged() {
    }

    @Override
    public final void draw(NodeDrawScope scope) {
        CanvasScope canvas = scope.canvasScope;
        // This is an identity check: only the RECTANGLE instance itself takes the fast path that
        // fills the full bounds without building an outline.
        if (this.shape == ShapeDefaults.RECTANGLE) {
            if (!ColorValues.sameColor(this.color, ColorValues.UNSPECIFIED)) {
                Delay.drawColorRect(scope, this.color, 0L, 0L, null, 126);
            }
            PaintBrush brush = this.brush;
            if (brush != null) {
                Delay.drawBrushRect(scope, brush, 0L, 0L, this.alpha, null, 118);
            }
        } else {
            JobHolder holder = new JobHolder();

            // Reuse the cached outline while size, direction and shape are unchanged
            if (RawFloatPair.samePacked(canvas.drawContext.getSize(), this.lastSize) && scope.getLayoutDirection() == this.lastLayoutDirection && ObjectEquality.areEqual(this.lastShape, this.shape)) {
                ShapeOutline outline = this.cachedOutline;
                holder.element = outline;
            } else {
                // The reader runs under read observation, and the outline it produces is read back
                // from holder.element below.
                OutlineDrawing.observeReads(this, new OutlineReader(holder, this, scope, 0));
            }
            this.cachedOutline = (ShapeOutline) holder.element;
            this.lastSize = canvas.drawContext.getSize();
            this.lastLayoutDirection = scope.getLayoutDirection();
            this.lastShape = this.shape;
            Object obj = holder.element;
            ShapeOutline outline2 = (ShapeOutline) obj;

            if (!ColorValues.sameColor(this.color, ColorValues.UNSPECIFIED)) {
                OutlineDrawing.drawOutline(scope, outline2, this.color);
            }
            PaintBrush brush2 = this.brush;
            if (brush2 != null) {
                float f = this.alpha;
                FillStyle fill = FillStyle.INSTANCE;
                // The brush fill is dispatched on the outline type. Rectangle bounds become a
                // packed top-left offset plus a packed width and height.
                if (outline2 instanceof RectangleOutline) {
                    RectBounds bounds = ((RectangleOutline) outline2).rect;
                    scope.drawRect(brush2, UiHelpers.packFloats(bounds.left, bounds.top), NavRailUtils.packFloats(bounds.width(), bounds.height()), f, fill);
                } else if (outline2 instanceof RoundedOutline) {
                    RoundedOutline rounded = (RoundedOutline) outline2;
                    PathTarget path = rounded.path;
                    if (path == null) {
                        // Without a path, the rounded rectangle is drawn with the top-left
                        // corner's x radius used as both radii.
                        RoundRectBounds roundRectBounds = rounded.roundRect;
                        float radius = CornerRadiusUtil.radiusX(roundRectBounds.topLeftRadius);
                        scope.drawRoundRect(brush2, UiHelpers.packFloats(roundRectBounds.left, roundRectBounds.top), NavRailUtils.packFloats(roundRectBounds.width(), roundRectBounds.height()), MathUtil.cornerRadius(radius, radius), f, fill);
                    } else {
                        PathTarget androidPath = path;
                        scope.drawPath(androidPath, brush2, f, fill, 3);
                    }
                } else if (outline2 instanceof GenericOutline) {
                    PathTarget androidPath2 = ((GenericOutline) outline2).path;
                    scope.drawPath(androidPath2, brush2, f, fill, 3);
                } else {
                    // An unknown outline type returns here, so drawContent below is not called.
                    Checks.noWhenBranchMatched();
                    return;
                }
            }
        }
        // Content is drawn after the background so it appears on top of it.
        scope.drawContent();
    }
}
