/*
 * Draws one of three icon outlines on a CanvasScope in a single stored color, or returns that
 * color, depending on a kind fixed at construction. Each icon coordinate is a fraction of the size
 * the scope reports, so the shapes scale with the canvas. Each call builds a new path from
 * PathFactory and draws it at once, so nothing is kept between calls.
 */
package unnamed;

import kotlin.Unit;

/**
 * One dispatcher shares a single long. Kinds 0, 3 and 4 draw icons in that color and 2 returns it
 * boxed. Kind 1 and the default, which pass it to DAO calls, are in DrawLambdaDaoCases, out of the
 * build (the built DAOs run their own).
 */
public final class DrawLambda implements Dispatcher2 {
    public final int kind;
    public final long strokeColor;

    public DrawLambda(long strokeColor, int i) {
        this.kind = i;
        this.strokeColor = strokeColor;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CanvasScope $this$IconPath = (CanvasScope) obj;
                // Calling getClass on a null scope throws NullPointerException here, before any
                // drawing.
                $this$IconPath.getClass();
                PathHolder p = PathFactory.create();
                // This builds a closed six-point outline: a top edge at 22% of the height,
                // narrowing to a stem between 44% and 56% of the width. On a 100×100 canvas, the
                // later points are (82,22), (56,50), (56,80), (44,68) and (44,50). The first x
                // comes from DrawHelpers.widthFraction.
                p.moveTo(DrawHelpers.widthFraction($this$IconPath, 0.18f), SizeMath.height($this$IconPath.getSize()) * 0.22f);
                p.lineTo(SizeMath.width($this$IconPath.getSize()) * 0.82f, SizeMath.height($this$IconPath.getSize()) * 0.22f);
                p.lineTo(SizeMath.width($this$IconPath.getSize()) * 0.56f, SizeMath.height($this$IconPath.getSize()) * 0.5f);
                p.lineTo(SizeMath.width($this$IconPath.getSize()) * 0.56f, SizeMath.height($this$IconPath.getSize()) * 0.8f);
                p.lineTo(SizeMath.width($this$IconPath.getSize()) * 0.44f, SizeMath.height($this$IconPath.getSize()) * 0.68f);
                p.lineTo(SizeMath.width($this$IconPath.getSize()) * 0.44f, SizeMath.height($this$IconPath.getSize()) * 0.5f);
                p.close();
                // The stroke width is 2 converted to pixels by the scope's toPx, so the line
                // thickness follows density, not canvas size.
                DrawHelpers.drawPath($this$IconPath, p, this.strokeColor, new StrokeStyle($this$IconPath.toPx(2.0f), 0.0f, 0, 0, 30), 52);
                return Unit.INSTANCE;
            case 2:
                // Kind 2 ignores its argument and returns the color boxed.
                return Long.valueOf(this.strokeColor);
            case 3:
                CanvasScope $this$IconPath2 = (CanvasScope) obj;
                $this$IconPath2.getClass();
                float w = SizeMath.width($this$IconPath2.getSize());
                float h = SizeMath.height($this$IconPath2.getSize());
                PathHolder p2 = PathFactory.create();
                // Two cubic curves mirror each other about the vertical centre line w*0.5. They
                // run from the bottom point (0.5w, 0.82h) up to (0.5w, 0.34h) and back. This path
                // is drawn with a null stroke style, unlike kinds 0 and 4.
                p2.moveTo(w * 0.5f, 0.82f * h);
                p2.cubicTo(w * 0.06f, h * 0.52f, w * 0.14f, h * 0.14f, w * 0.5f, h * 0.34f);
                p2.cubicTo(w * 0.86f, h * 0.14f, w * 0.94f, h * 0.52f, w * 0.5f, h * 0.82f);
                p2.close();
                DrawHelpers.drawPath($this$IconPath2, p2, this.strokeColor, null, 60);
                return Unit.INSTANCE;
            case 4:
                CanvasScope $this$IconPath3 = (CanvasScope) obj;
                $this$IconPath3.getClass();
                float w2 = SizeMath.width($this$IconPath3.getSize());
                float h2 = SizeMath.height($this$IconPath3.getSize());
                float cx = w2 * 0.5f;
                float cy = h2 * 0.5f;
                PathHolder p3 = PathFactory.create();
                // This is a closed lens shape from (0.08w, cy) to (0.92w, cy), with control points
                // at 0.18h above and 0.82h below. Its stroke width is 7.5% of the width, so a
                // 100px-wide canvas gets a 7.5px line.
                p3.moveTo(w2 * 0.08f, cy);
                p3.cubicTo(w2 * 0.3f, h2 * 0.18f, w2 * 0.7f, h2 * 0.18f, w2 * 0.92f, cy);
                p3.cubicTo(w2 * 0.7f, h2 * 0.82f, w2 * 0.3f, h2 * 0.82f, w2 * 0.08f, cy);
                p3.close();
                long ringColor = this.strokeColor;
                DrawHelpers.drawPath($this$IconPath3, p3, ringColor, new StrokeStyle(w2 * 0.075f, 0.0f, 0, 0, 30), 52);
                // The order matters. A circle of radius 0.2w in the color is painted first, then a
                // 0.085w circle in IconColors.BACKGROUND at the same centre (20px and 8.5px at
                // w=100), which leaves a ring. Reversing the two calls would hide the inner
                // circle.
                DrawHelpers.drawCircle($this$IconPath3, ringColor, w2 * 0.2f, UiHelpers.packFloats(cx, cy), null, 120);
                DrawHelpers.drawCircle($this$IconPath3, IconColors.BACKGROUND, w2 * 0.085f, UiHelpers.packFloats(cx, cy), null, 120);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0, 2, 3 and 4 draws nothing.
                return Unit.INSTANCE;
        }
    }
}
