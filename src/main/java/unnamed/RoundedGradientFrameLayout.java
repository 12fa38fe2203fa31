/*
 * FrameLayout that paints a pill-shaped background: a vertical gradient fill under its children,
 * then optional border and inner highlight strokes, plus an optional overlay bitmap drawn in
 * onDraw. Colours are resolved from resource ids once at construction. The path, shaders and
 * overlay depend on the size and are rebuilt in onSizeChanged, which must run before drawing shows
 * anything.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.FrameLayout;

public final class RoundedGradientFrameLayout extends FrameLayout {

    public final NetworkOffDialog styleConfig;

    public final int startColor, endColor, innerColor, borderColor, overlayColor;
    public final float startRadius, endRadius;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint innerStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final RectF boundsRect = new RectF();
    public OverlayBitmap overlayBitmap;

    public RoundedGradientFrameLayout(NetworkOffDialog styleConfig, int startColorRes, int endColorRes,
                               int innerColorRes, int borderColorRes, int overlayColorRes,
                               float startRadiusDp, float endRadiusDp) {
        super(styleConfig.activity);
        this.styleConfig = styleConfig;
        Context context = styleConfig.activity;
        this.startColor = context.getColor(startColorRes);
        this.endColor = context.getColor(endColorRes);
        // A resource id of 0 gives the colour 0, whose zero alpha byte later turns that element
        // off.
        this.innerColor = innerColorRes == 0 ? 0 : context.getColor(innerColorRes);
        this.borderColor = borderColorRes == 0 ? 0 : context.getColor(borderColorRes);
        this.overlayColor = overlayColorRes == 0 ? 0 : context.getColor(overlayColorRes);
        this.startRadius = styleConfig.dp(startRadiusDp);
        this.endRadius = styleConfig.dp(endRadiusDp);

        // A ViewGroup skips onDraw unless this is cleared, and the overlay is drawn there.
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is at least 1 even when one dp comes out smaller.
        borderPaint.setStrokeWidth(Math.max(1, styleConfig.dp(1f)));
        borderPaint.setColor(borderColor);
        innerStrokePaint.setStyle(Paint.Style.STROKE);
        innerStrokePaint.setStrokeWidth(Math.max(1, styleConfig.dp(1f)));
    }

    @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero or negative size leaves the previous path, shaders and overlay in place.
        if (w <= 0 || h <= 0) return;
        // A radius of half the height gives round ends; for example, a height of 48 gives a radius
        // of 24.
        float cornerRadius = h / 2f;

        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);

        fillPaint.setShader(new LinearGradient(0, 0, 0, h, startColor, endColor, Shader.TileMode.CLAMP));
        // Highlight fades from the inner colour to fully transparent over the top part.
        innerStrokePaint.setShader(new LinearGradient(0, 0, 0, h * 0.35f,
                innerColor, innerColor & 0x00FFFFFF, Shader.TileMode.CLAMP));

        // The overlay is built only when the alpha byte is non-zero; for example, 0x80000000 >>>
        // 24 is 0x80, so it is built.
        overlayBitmap = overlayColor >>> 24 == 0 ? null :
                new OverlayBitmap(styleConfig, w, h, cornerRadius, endRadius, startRadius, overlayColor);
    }

    @Override public final void onDraw(Canvas canvas) {
        if (overlayBitmap != null) {
            canvas.drawBitmap(overlayBitmap.bitmap, null, overlayBitmap.bounds, overlayBitmap.paint);
        }
    }

    @Override public final void dispatchDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float r = h / 2f;

        // Children are clipped to the same rounded path as the fill, and the canvas is restored
        // before the strokes so they are not clipped.
        canvas.drawPath(clipPath, fillPaint);
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();

        // Insetting by half the stroke width keeps the stroke inside the view; for example, a
        // width of 2 insets by 1 and shrinks the radius by 1.
        float inset = borderPaint.getStrokeWidth() / 2f;
        boundsRect.set(inset, inset, w - inset, h - inset);
        if (borderColor >>> 24 != 0) {
            canvas.drawRoundRect(boundsRect, r - inset, r - inset, borderPaint);
        }
        // The inner highlight shares the border's rectangle and is drawn on top of it.
        if (innerColor >>> 24 != 0) {
            canvas.drawRoundRect(boundsRect, r - inset, r - inset, innerStrokePaint);
        }
    }
}
