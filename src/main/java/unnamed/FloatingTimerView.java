/*
 * Draws a pill-shaped timer and handles its touches. All timer state (running flag, start and
 * accumulated millis, window layout params, prefs) lives in the shared FloatingTimerOverlay, while
 * this view caches only colours, paints and derived values. The constructor resolves resources and
 * renders the target app's icon into a bitmap. rebuildLabels and onSizeChanged keep the icon
 * shader's matrix in line with the current size. onDraw paints the layers back to front and drives
 * a 300 ms alpha fade. onTouchEvent tells drags from taps, moves the window and toggles or resets
 * the timer. The dp offsets in onDraw and the tap zones in onTouchEvent must stay in step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selderel.optimize.R;

import java.util.Locale;

/**
 * The floating timer pill: background, progress ring, app icon, status label,
 * elapsed-time readout and reset control. Dragging moves the window; a tap on
 * the left part toggles pause/resume and a tap at the right end resets the count.
 */
public final class FloatingTimerView extends View {

    /**
     * Read for running state and elapsed time on every draw, and written directly by taps.
     */
    public final FloatingTimerOverlay overlayState;

    // Resolved once at construction.
    public final int timerBgColor;
    public final int ringColor;
    public final int haloColor;
    public final int accentColor;
    public final int warmColor;
    public final int textHighColor;
    public final int textSoftColor;
    public final int whiteFaintColor;

    public final String runningLabel;
    public final String pausedLabel;

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Stays null when there is no target package or the icon could not be loaded; iconShader then
     * stays null and the icon circle is skipped.
     */
    public Bitmap appIconBitmap;
    public final Paint iconBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final ColorMatrix colorMatrix = new ColorMatrix();
    public BitmapShader iconShader;
    public final RectF boundsRect = new RectF();
    // Reused for the app-icon BitmapShader's local matrix.
    public final Matrix iconMatrix = new Matrix();
    /**
     * Holds the last alpha given to the icon colour filter. The initial -1 matches no real alpha,
     * so the first draw always sets the filter.
     */
    public float lastIconScale = -1f;

    public Paint statusPaint;
    public Paint timePaint;
    /**
     * Never below 80 dp. It positions the reset button both in onDraw and in the tap hit test.
     */
    public float labelWidth;

    /**
     * Set only by the constructor and by taps; onDraw reads it for the arc sweep but does not
     * recompute it.
     */
    public float progressFraction;

    /**
     * Raw screen coordinates at ACTION_DOWN. Moves are measured against these so that window
     * movement does not skew the offset.
     */
    public float touchDownRawX;
    public float touchDownRawY;
    /**
     * Window position at ACTION_DOWN; the drag target is this plus the raw finger offset.
     */
    public float dragStartX;
    public float dragStartY;
    public boolean dragging;

    /**
     * Fade state. The target is 1 while running and 0.45 while paused. An animStartTime of 0 means
     * no fade has been started, which onDraw treats as finished.
     */
    public float targetAlpha = 1f;
    public float currentAlpha = 1f;
    public float fadeStartAlpha;
    public long animStartTime;
    // Elapsed-time text, rebuilt only when the shown second changes.
    public long lastShownSeconds = -1;
    public String timeText = "";

    public FloatingTimerView(FloatingTimerOverlay overlayState) {
        super(overlayState.host.context);
        // host.cornerRadius is used throughout as the dp-to-pixel scale.
        this.overlayState = overlayState;

        OverlayRenderer host = overlayState.host;
        Context context = host.context;

        timerBgColor = ColorResolver.resolve(context, R.color.zy_ov_timer_bg);
        ringColor = ColorResolver.resolve(context, R.color.zy_accent_25);
        haloColor = ColorResolver.resolve(context, R.color.zy_accent_15);
        accentColor = ColorResolver.resolve(context, R.color.zy_accent);
        warmColor = ColorResolver.resolve(context, R.color.zy_pf_warm);
        textHighColor = ColorResolver.resolve(context, R.color.zy_text_hi);
        textSoftColor = ColorResolver.resolve(context, R.color.zy_text_soft);
        whiteFaintColor = ColorResolver.resolve(context, R.color.zy_white_06);

        runningLabel = context.getString(R.string.hd_timer_running);
        pausedLabel = context.getString(R.string.hd_timer_paused);

        ringPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // Renders the target app's icon into a bitmap used by the icon shader.
        String targetPackage = overlayState.hudText;
        if (targetPackage != null) {
            try {
                Drawable icon =
                        context.getPackageManager().getApplicationIcon(targetPackage);
                // The bitmap is twice the 26 dp drawn size; for example, a scale of 3 gives 156
                // px. The max(1, …) keeps createBitmap from receiving 0.
                int iconSize = Math.max(1, Math.round(host.cornerRadius * 26 * 2));
                Bitmap bmp = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                icon.setBounds(0, 0, iconSize, iconSize);
                icon.draw(new Canvas(bmp));
                appIconBitmap = bmp;
            } catch (Exception ignored) {
                appIconBitmap = null;
            }
        }

        rebuildLabels();
        progressFraction = computeProgress();

        // Start and current alpha equal the target, so the first draw shows no fade.
        targetAlpha = overlayState.running ? 1f : 0.45f;
        fadeStartAlpha = targetAlpha;
        currentAlpha = targetAlpha;
    }

    /**
     * Creates the shader once, then rebuilds its local matrix so the bitmap fills a 26 dp square
     * at the left 10 dp offset used by onDraw's icon circle. For example, at scale 3 with a 156 px
     * bitmap, the matrix scale is 78 / 156 = 0.5. Before layout the height is 0, so 44 dp is used
     * instead.
     */
    public final void updateIconShader() {
        if (appIconBitmap == null) return;
        if (iconShader == null) {
            iconShader = new BitmapShader(appIconBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            iconBitmapPaint.setShader(iconShader);
        }
        float density = overlayState.host.cornerRadius;
        float h = getHeight() > 0 ? getHeight() : 44 * density;
        float iconSizeDp = 26;
        float iconL = 10;
        float circleH_dp = 36;
        float padV_dp = 5;

        float scale = (iconSizeDp * density) / appIconBitmap.getWidth();
        iconMatrix.setScale(scale, scale);
        iconMatrix.postTranslate(iconL * density,
                density * padV_dp + TextMetrics.centerOffset(density, circleH_dp, h, 2f));
        iconShader.setLocalMatrix(iconMatrix);
    }

    /**
     * Rebuilds both text paints at the current scale, then refreshes the icon matrix and requests
     * a redraw.
     */
    public final void rebuildLabels() {
        OverlayRenderer host = overlayState.host;
        float density = host.cornerRadius;
        statusPaint = OverlayRenderer.createTextPaint(host.fontRegular, 8f, 0.26f, accentColor, density);
        timePaint = OverlayRenderer.createTextPaint(host.oxaniumBold, 17f, 0.03f, textHighColor, density);
        labelWidth = Math.max(80 * density, timePaint.measureText(""));
        updateIconShader();
        invalidate();
    }

    /**
     * Fills the ring by the seconds within the current minute, with 0 mapped to 60 so a minute
     * boundary shows a full ring rather than an empty one. For example, 61500 ms gives 1 s, which
     * is 1/60; 120000 ms gives 0, which is drawn as 60/60 = 1; an elapsed time of 0 also shows a
     * full ring.
     */
    public final float computeProgress() {
        long elapsed = overlayState.getElapsedMillis();
        int seconds = (int) ((elapsed / 1000) % 60);
        return (seconds == 0 ? 60 : seconds) / 60f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        FloatingTimerOverlay s = overlayState;
        float density = s.host.cornerRadius;
        float w = getWidth();
        float h = getHeight();

        // Halts the onDraw->invalidateOnAnimation loop once the fade reaches its target.
        long now = SystemClock.uptimeMillis();
        // Fraction of the 300 ms fade that has passed; for example, 150 ms after a tap gives 0.5.
        float fadeT = animStartTime == 0 ? 1f : Math.min(1f, (now - animStartTime) / 300f);
        currentAlpha = TextMetrics.interpolate(targetAlpha, fadeStartAlpha, fadeT, fadeStartAlpha);

        // The accent switches to the warm colour while paused, for the arc, the status label and
        // the time.
        int accent = s.running ? accentColor : warmColor;

        RectF rect = boundsRect;
        rect.set(0, 0, w, h);
        backgroundPaint.setColor(timerBgColor);
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(rect, h / 2f, h / 2f, backgroundPaint);

        float stroke = density;
        // Insetting by half the stroke keeps the outline inside the view bounds.
        rect.inset(stroke / 2f, stroke / 2f);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(ringColor);
        canvas.drawRoundRect(rect, h / 2f - stroke / 2f, h / 2f - stroke / 2f, ringPaint);

        float circleD = 36 * density;
        float padV = 5 * density;
        float circleX = 5 * density;
        float circleY = (h - circleD) / 2f;
        float circleCx = circleX + circleD / 2f;
        float circleCy = circleY + circleD / 2f;
        float ring2Radius = 16 * density;

        progressPaint.setStrokeWidth(2.5f * density);
        progressPaint.setColor(haloColor);
        canvas.drawCircle(circleCx, circleCy, ring2Radius, progressPaint);

        progressPaint.setColor(accent);
        rect.set(circleCx - ring2Radius, circleCy - ring2Radius, circleCx + ring2Radius, circleCy + ring2Radius);
        // Starts at 12 o'clock (-90°) and sweeps clockwise; for example, a fraction of 0.25 gives
        // a 90° arc.
        canvas.drawArc(rect, -90f, 360f * progressFraction, false, progressPaint);

        if (iconShader != null) {
            float iconSizeDp = 26;
            float iconL = 2 * padV;
            float iconT = circleY + padV;
            float alpha = currentAlpha;
            // The filter is rebuilt only when alpha changes. At 1 it is removed; below 1 it scales
            // RGB but leaves the alpha channel, so the icon darkens rather than turning
            // transparent.
            if (alpha != lastIconScale) {
                lastIconScale = alpha;
                colorMatrix.setScale(alpha, alpha, alpha, 1f);
                iconBitmapPaint.setColorFilter(alpha >= 1f ? null : new ColorMatrixColorFilter(colorMatrix));
            }
            canvas.drawCircle(iconL + iconSizeDp * density / 2f, iconT + iconSizeDp * density / 2f,
                    iconSizeDp * density / 2f, iconBitmapPaint);
        }

        Paint vec = iconPaint;
        if (!s.running) {
            vec.setColor(warmColor);
            OverlayRenderer.drawIcon(canvas, "pause", circleCx, circleCy, ring2Radius, vec);
        }

        float gap = 8 * density;
        // Labels begin 49 dp from the left. The tap hit test uses the same 49 dp when it locates
        // the reset button.
        float labelsX = 44 * density + circleX;
        float statusH = 1.3f * gap;
        float totalTextH = 17 * density;
        float timeH = 1.05f * totalTextH;
        float labelsY = (h - statusH - timeH) / 2f;

        statusPaint.setColor(accent);
        Paint statusP = statusPaint;
        String label = s.running ? runningLabel : pausedLabel;
        OverlayRenderer.drawCenteredText(canvas, statusP, label, labelsX,
                TextMetrics.textBaseline(statusP, 0.992f, labelsY));

        timePaint.setColor(s.running ? textHighColor : warmColor);
        Paint timeP = timePaint;
        long elapsed = s.getElapsedMillis();
        long secs = elapsed / 1000;
        // Formatting happens only when the whole second changes, not every frame.
        if (secs != lastShownSeconds) {
            lastShownSeconds = secs;
            timeText = String.format(Locale.US, "", secs / 3600, (secs / 60) % 60, secs % 60);
        }
        OverlayRenderer.drawCenteredText(canvas, timeP, timeText, labelsX,
                OverlayRenderer.baselineOffset(timePaint, true, 0f)
                        + ((timeH - totalTextH * 1.25f) / 2f + (labelsY + statusH)));

        // The reset button sits 8 dp after the label column; onTouchEvent repeats this formula for
        // its hit zone.
        float btnX = labelsX + labelWidth + gap;
        float btnD = 26 * density;
        float btnCx = btnX + btnD / 2f;
        float btnCy = h / 2f;
        backgroundPaint.setColor(whiteFaintColor);
        canvas.drawCircle(btnCx, btnCy, btnD / 2f, backgroundPaint);
        vec.setColor(textSoftColor);
        OverlayRenderer.drawIcon(canvas, "restart_alt", btnCx, btnCy, ring2Radius, vec);

        // Keeps scheduling frames only while the fade is unfinished.
        if (fadeT < 1f) postInvalidateOnAnimation();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The icon matrix depends on the view height, so it is recomputed whenever the size
        // changes.
        updateIconShader();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        FloatingTimerOverlay s = overlayState;
        OverlayRenderer host = s.host;
        // Returns true for every action so the view receives the whole gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                dragStartX = s.layoutParams.x;
                dragStartY = s.layoutParams.y;
                dragging = false;
                return true;

            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - touchDownRawX;
                float dy = event.getRawY() - touchDownRawY;
                // Drag slop is 6 dp; once exceeded, dragging stays on until up or cancel. For
                // example, at scale 3 the slop is 18 px, so a move of (12, 15) with hypot 19.2
                // starts a drag.
                if (!dragging && Math.hypot(dx, dy) > host.cornerRadius * 6) dragging = true;
                if (dragging) {
                    // clampPosition gets the unclamped target; any RuntimeException from the
                    // window manager is swallowed so the gesture continues.
                    s.clampPosition(dragStartX + dx, dragStartY + dy);
                    FloatingTimerView view = s.overlayView;
                    if (view != null) {
                        try { s.windowManager.updateViewLayout(view, s.layoutParams); }
                        catch (RuntimeException ignored) {}
                    }
                }
                return true;
            }

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The position is stored divided by the scale, not in raw pixels.
                    s.prefs.edit()
                            .putFloat("", s.layoutParams.x / host.cornerRadius)
                            .putFloat("", s.layoutParams.y / host.cornerRadius)
                            .apply();
                } else {
                    float density = host.cornerRadius;
                    float x = event.getX();
                    float gap = density * 8;
                    float btnX = 49 * density + labelWidth + gap;
                    float halfGap = gap / 2f;
                    // The toggle zone reaches 41 dp plus half the gap (45 dp in all). The reset
                    // zone starts half a gap before the button. Taps between the two zones do
                    // nothing.
                    if (x <= 41 * density + halfGap) {
                        long now2 = SystemClock.elapsedRealtime();
                        if (s.running) {
                            // Pausing folds the current run into the accumulated total; resuming
                            // starts a new run from now on the elapsedRealtime clock.
                            s.accumulatedMillis += now2 - s.startMillis;
                            s.running = false;
                        } else {
                            s.startMillis = now2;
                            s.running = true;
                        }
                        FloatingTimerView view = s.overlayView;
                        if (view != null) {
                            view.progressFraction = view.computeProgress();
                            // The fade starts from the alpha currently shown, so a toggle during a
                            // fade continues without a jump.
                            view.fadeStartAlpha = view.currentAlpha;
                            view.targetAlpha = view.overlayState.running ? 1f : 0.45f;
                            view.animStartTime = SystemClock.uptimeMillis();
                            view.invalidate();
                        }
                        s.scheduleTick();
                    } else if (x >= btnX - halfGap) {
                        // Reset zeroes the total and restarts the run from now, leaving the
                        // running flag as it was.
                        s.accumulatedMillis = 0;
                        s.startMillis = SystemClock.elapsedRealtime();
                        FloatingTimerView view = s.overlayView;
                        if (view != null) {
                            view.progressFraction = view.computeProgress();
                            view.invalidate();
                        }
                        s.scheduleTick();
                    }
                }
                // Cleared after every up, whether it ended a drag or a tap.
                dragging = false;
                return true;

            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;

            default:
                return true;
        }
    }
}
