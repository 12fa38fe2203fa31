/*
 * Draws two controls placed in a FeatureWheelView's mapped coordinates. One is a hexagonal close
 * button near the top right that turns by the animated rotation. The other is a square set at 45
 * degrees, showing an apps or check icon at centre, whose height follows the scaler's
 * openProgress. The two bounds methods hit-test the same centres. onDraw runs its own animations:
 * a 250 ms color fade after toggleStartTime is set and, while not editing, a repeating pulse.
 * Colors come from the scaler's theme.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.View;

public final class AppsToggleView extends View {
    public final FeatureWheelView scaler;
    public final OverlayRenderer iconDrawer;
    public final Paint gridPaint = new Paint(1);
    public final Paint strokePaint = new Paint(1);
    public final Paint fillPaint = new Paint(1);
    public final Paint iconPaint = new Paint(1);
    public final Path path = new Path();
    public long startTime = SystemClock.uptimeMillis();
    /**
     * -1 means no color fade is running; onDraw resets it to -1 once the 250 ms fade ends.
     */
    public long toggleStartTime = -1L;
    public boolean toggled;
    /**
     * Degrees the close button is turned about its centre; animateRotation moves it between 0 and
     * 90.
     */
    public float rotation = 0.0f;
    public ValueAnimator rotationAnimator;

    public AppsToggleView(FeatureWheelView scaler) {
        super(scaler.getContext());
        this.scaler = scaler;
        iconDrawer = scaler.theme;
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public final boolean isInCloseBounds(float x, float y) {
        FeatureWheelView scaler = this.scaler;
        // A rectangle centred on the drawn close button's centre (1229, 34), 46 units wide and 40
        // high.
        return (x >= scaler.mapX(1206.0f) && x <= scaler.mapX(1252.0f))
                && (y >= scaler.scaleDp(14.0f) && y <= scaler.scaleDp(54.0f));
    }

    public final boolean isInCenterBounds(float x, float y) {
        // A square of half-side h rotated 45 degrees is exactly the set where |dx| + |dy| ≤ √2·h.
        // Example: strokeWidth 2 gives h 44 and a limit near 62.2, so a touch 40 px right and 20
        // px below centre (sum 60) hits.
        float distance = (float) Math.sqrt(2) * 22.0f * iconDrawer.strokeWidth;
        float x1 = this.scaler.mapX(640.0f);
        float y1 = this.scaler.scaleDp(266.0f + this.scaler.openProgress * 240.0f);
        return Math.abs(x - x1) + Math.abs(y - y1) <= distance;
    }

    /** The close button hides while pressed; release or cancel shows it again. */
    public final void setHidden(boolean hidden) {
        setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    public final void animateRotation(boolean close) {
        // Any running rotation is cancelled first, so the new animation starts wherever the old
        // one stopped and two never run together.
        AnimUtils.cancel(rotationAnimator);
        rotationAnimator = AnimUtils.animate(rotation, close ? 90.0f : 0.0f,
                300L, 0L, FeatureWheelView.easeInOutStandard, new MultiTargetListener(this, 16));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        OverlayRenderer iconDrawer = this.iconDrawer;
        float strokeWidth = iconDrawer.strokeWidth;
        int hex = iconDrawer.colorOverlayHex;
        int accent = iconDrawer.colorAccent;
        long now = SystemClock.uptimeMillis();
        float closeX = this.scaler.mapX(1229.0f);
        float closeY = this.scaler.scaleDp(34.0f);
        float closeWidth = 46.0f * strokeWidth;
        float closeHeight = 40.0f * strokeWidth;

        float closeStroke = 1.5f * strokeWidth;
        canvas.save();
        // Rotating about the close centre turns the hexagon and its icon together; the restore
        // below undoes it before the toggle is drawn.
        canvas.rotate(rotation, closeX, closeY);

        float closeLeft = closeX - (closeWidth / 2);
        float closeTop = closeY - (closeHeight / 2);

        gridPaint.setColor(iconDrawer.colorOverlayCoral);
        OverlayRenderer.buildHexagonPath(path, closeLeft, closeTop, closeWidth, closeHeight);
        canvas.drawPath(path, gridPaint);

        gridPaint.setColor(iconDrawer.colorOverlayCoralInk);
        // The ink hexagon is inset by closeStroke on every side, leaving a coral border of that
        // width.
        OverlayRenderer.buildHexagonPath(path, closeLeft + closeStroke, closeTop + closeStroke,
                closeWidth - (closeStroke * 2), closeHeight - (closeStroke * 2));
        canvas.drawPath(path, gridPaint);

        iconPaint.setColor(iconDrawer.colorOverlayCoral);
        Paint paint = iconPaint;
        OverlayRenderer.drawIconWithStroke(canvas, "close", closeX, closeY, 20.0f * strokeWidth, paint, 20.0f);
        canvas.restore();

        float appsX = scaler.mapX(640.0f);
        float appsY = scaler.scaleDp(266f + scaler.openProgress * 240f);
        float halfWidth = 22f * strokeWidth;
        boolean needsInvalidation = false;
        // The idle pulse is redrawn at a fixed frame interval rather than every frame
        boolean pulsing = false;

        if (!scaler.editing) {
            pulsing = true;
            // Progress repeats every 1800 ms; as the bounce value runs from 0 to 1, the outline
            // grows to 1.9 times its size and fades from 0.9 alpha to 0.
            float progress = (now - startTime) % 1800L / 1800.0f;
            float value = FeatureWheelView.easeBounce.getInterpolation(progress);
            float scale = 1 + value * 0.9f;
            canvas.save();
            canvas.rotate(45.0f, appsX, appsY);
            canvas.scale(scale, scale, appsX, appsY);
            strokePaint.setStrokeWidth(closeStroke);
            strokePaint.setColor(OverlayRenderer.withAlpha(accent, (1 - value) * 0.9f));
            // Inset by half the stroke so the stroke stays inside the square's edge.
            float inset = closeStroke / 2;
            canvas.drawRect(appsX - halfWidth + inset, appsY - halfWidth + inset,
                    appsX + halfWidth - inset, appsY + halfWidth - inset, strokePaint);
            canvas.restore();
        }

        canvas.save();
        canvas.rotate(45.0f, appsX, appsY);
        if (OverlayRenderer.isApi28OrAbove()) {
            canvas.drawRect(appsX - halfWidth, appsY - halfWidth,
                    appsX + halfWidth, appsY + halfWidth, fillPaint);
        }
        int fillColor = scaler.editing ? accent : hex;
        // While a fade runs, the fill mixes the toggled-state color with the current one by the
        // eased fraction of 250 ms; afterward the plain current color is used.
        if (toggleStartTime >= 0L) {
            float t = (now - toggleStartTime) / 250f;
            if (t >= 1f) {
                toggleStartTime = -1L;
            } else {
                needsInvalidation = true;
                float interpolation = Interpolators.STANDARD.getInterpolation(t);
                fillColor = AnimUtils.blendColor(interpolation, (toggled ? accent : hex), fillColor);
            }
        }
        gridPaint.setColor(fillColor);
        canvas.drawRect(appsX - halfWidth, appsY - halfWidth, appsX + halfWidth, appsY + halfWidth, gridPaint);
        strokePaint.setStrokeWidth(closeStroke);
        strokePaint.setColor(accent);
        float inset = closeStroke / 2;
        canvas.drawRect(appsX - halfWidth + inset, appsY - halfWidth + inset,
                appsX + halfWidth - inset, appsY + halfWidth - inset, strokePaint);
        canvas.restore();

        iconPaint.setColor(scaler.editing ? iconDrawer.colorOnAccent : iconDrawer.colorTextHigh);
        OverlayRenderer.drawIcon(canvas, scaler.editing ? "check" : "apps",
                appsX, appsY, halfWidth, iconPaint);
        if (needsInvalidation) {
            postInvalidateOnAnimation();
        } else if (pulsing) {
            // The pulse waits for the next 33 ms boundary of uptime: at now % 33 = 10 the delay is
            // 23 ms, close to 30 frames a second. A running fade redraws every frame instead.
            postInvalidateDelayed(33L - SystemClock.uptimeMillis() % 33L);
        }
    }
}
