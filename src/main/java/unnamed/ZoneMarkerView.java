/*
 * Draws a circular marker at a fixed center, taking its context and density from host.screen cast
 * to OverlayRenderer. onDraw shifts the canvas by offsetX and offsetY, scales it by the renderer's
 * density, and then draws one of two markers. If radius is zero or less it draws a small collapsed
 * marker, and otherwise a translucent disc of that radius with an outline. The colors are resolved
 * once in the constructor, and fillPaint's color is reset on every draw while strokePaint keeps
 * the accent color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.selderel.optimize.R;

/**
 * A view that marks a point with a circle, drawn in the accent and overlay colors.
 */
public final class ZoneMarkerView extends View {

    public final OverlayPopupManager          host;
    /**
     * baseRadius stores the radius argument, while radius stores hintRadius, and only radius is
     * used when drawing.
     */
    public final float                        centerX, centerY, baseRadius, radius;
    public final int                          accentColor, overlayColor;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so both circles are drawn anti-aliased.
     */
    public final Paint                        fillPaint = new Paint(1);
    public final Paint                        strokePaint = new Paint(1);
    /**
     * The translate is applied before the scale, so the offsets are in screen pixels while the
     * centers are scaled. For example, with a zoom of 2, centerX 50 and offsetX 10, the center
     * lands at pixel 90.
     */
    public float                          offsetX;
    public float                          offsetY;

    public ZoneMarkerView(OverlayPopupManager host, float centerX, float centerY,
                             float radius, float hintRadius) {
        super(((OverlayRenderer) host.screen).context);
        this.host = host;
        this.centerX = centerX;
        this.centerY = centerY;
        this.baseRadius = radius;
        this.radius = hintRadius;
        accentColor = ColorResolver.getColor(((OverlayRenderer) host.screen).context,
                R.color.zy_accent);
        overlayColor = ColorResolver.getColor(((OverlayRenderer) host.screen).context,
                R.color.zy_ov_hex);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(accentColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float zoom = ((OverlayRenderer) host.screen).density;
        // Shift by the current offset, then scale to the screen density.
        canvas.save();
        canvas.translate(-offsetX, -offsetY);
        canvas.scale(zoom, zoom);
        float r = radius;

        if (r <= 0) {
            // Collapsed: a small ring with a center dot.
            fillPaint.setColor(OverlayRenderer.withAlpha(overlayColor, 0.55f));
            canvas.drawCircle(centerX, centerY, 13f, fillPaint);
            strokePaint.setStrokeWidth(1.5f);
            // A 1.5-wide stroke centered at 12.25 reaches out to 13, which matches the edge of the
            // translucent disc.
            canvas.drawCircle(centerX, centerY, 12.25f, strokePaint);
            fillPaint.setColor(accentColor);
            canvas.drawCircle(centerX, centerY, 3f, fillPaint);
        } else {
            // Expanded: a filled circle with an outline ring.
            fillPaint.setColor(OverlayRenderer.withAlpha(overlayColor, 0.60f));
            canvas.drawCircle(centerX, centerY, r, fillPaint);
            strokePaint.setStrokeWidth(2f);
            // A 2-wide stroke centered at r - 1 ends exactly at r, so the outline stays inside the
            // filled circle.
            canvas.drawCircle(centerX, centerY, r - 1, strokePaint);
        }
        canvas.restore();
    }

}
