/*
 * Draws a grid of hexagonal feature keys for a FeatureWheelView and maps touch points back to key
 * indices. Keys form two blocks, the first half of the indices on the left and the second half
 * right-aligned, each block slotCount / 4 columns wide. keyX and the row formula shared by
 * hitTestKey and onDraw must stay in step. Per-key start times drive press, wobble, remove-badge
 * and empty-slot pulse animations, and onDraw reschedules itself on a 33 ms grid while any of them
 * runs.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.PathInterpolator;

public final class KeyGridView extends View {
    /**
     * onDraw draws and schedules nothing until this is assigned, and nothing here creates it.
     */
    public Paint labelPaint;
    public Paint badgePaint;
    /**
     * Indexed by slot id, not by key position, so it needs an entry for each id that has a code
     * label.
     */
    public String[] labels;
    public String defaultLabel;
    /**
     * Per-key animation start times from SystemClock.uptimeMillis, where -1 means idle; their
     * length of 12 bounds the slot count onDraw can handle.
     */
    public final long[] pressTimes;
    public final long[] rotateStartTimes;
    public final long[] removeStartTimes;
    public final long[] addStartTimes;
    public final Paint fillPaint;
    public final Paint iconPaint;
    public final Paint shadowPaint;
    public final Paint layerPaint;
    public final ColorMatrix colorMatrix;
    public final Path path;
    public final FeatureWheelView keyboard;
    public final OverlayRenderer style;

    /**
     * Returns the left edge of a key in design units, before mapX. With 12 slots (half 6, quarter
     * 3), key 4 is column 4 % 6 % 3 = 1 of the left block, giving 106 + 48 = 154. Key 7 is column
     * 1 of the right block, which starts at 1112 - (2 * 8 + 3 * 98) = 802, giving 908. A slotCount
     * below 4 makes quarter zero, and the modulo then throws.
     */
    public final float keyX(int i) {
        int count = this.keyboard.slotCount;
        int half = count / 2;
        int quarter = count / 4;
        return i % half % quarter * 106.0F + (i < half ? 48.0F : 1112.0F - ((quarter - 1) * 8.0F + quarter * 98.0F));
    }

    /**
     * Returns the first key, in index order, whose box holds the point, or -1. The box begins 60
     * units right of keyX and row * 79.5 + 64 units down, both mapped to view pixels. It spans 98
     * by 71.5 units times strokeWidth, with inclusive edges, so a point inside two boxes goes to
     * the lower index.
     */
    public final int hitTestKey(float x, float y) {
        int i = 0;

        while (true) {
            int n = this.keyboard.slotCount;
            if (i >= n) {
                return -1;
            }

            float kx0 = this.keyboard.mapX(this.keyX(i) + 60.0F);
            int half = n / 2;
            int quarter = n / 4;
            int posIndex = i % half;
            int row = posIndex / quarter;
            float ky0 = this.keyboard.scaleDp(row * 79.5F + 54.0F + 10.0F);
            if (x >= kx0 && x <= kx0 + this.style.strokeWidth * 98.0F && y >= ky0 && y <= ky0 + this.style.strokeWidth * 71.5F) {
                break;
            }

            ++i;
        }

        return i;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.labelPaint != null) {
            long now = SystemClock.uptimeMillis();
            boolean animating = false;

            for (int index = 0; index < this.keyboard.slotCount; index++) {
                FeatureWheelView keyboard = this.keyboard;
                OverlayRenderer style = this.style;
                float uiScale = style.strokeWidth;
                int textHigh = style.colorTextHigh;
                int onAccent = style.colorOnAccent;
                int overlayAccent = style.colorAccent;
                int[] slots = keyboard.slots;
                boolean[] slotFlags = keyboard.slotFlags;
                int slot = slots[index];
                CodeLabel label;
                // Negative ids and ids past the code table leave the key empty, so it is drawn
                // with the add icon and the default label.
                if (slot >= 0) {
                    CodeLabel[] codes = SlotLabels.codes;
                    if (slot < codes.length) {
                        label = codes[slot];
                    } else {
                        label = null;
                    }
                } else {
                    String[] names = SlotLabels.names;
                    label = null;
                }

                boolean filled = label != null;
                // A key is highlighted only when it is filled and the keyboard flag tied to its
                // slot id is set, for example slot 13 with battery saver on.
                boolean active = filled && (slot == 16 && keyboard.sensorEnabled || slot == 13 && keyboard.batterySaverEnabled
                        || slot == 21 && keyboard.timerOn || slot == 2 && keyboard.darkMode
                        || slot == 12 && slotFlags[0] || slot == 22 && slotFlags[1] || slot == 9 && keyboard.refreshRateLocked
                        || slot == 23 && keyboard.heatOn || slot == 19 && keyboard.crosshairEnabled
                        || slot == 20 && keyboard.bubbleShown || slot == 17 && keyboard.soundActive);

                if (this.badgePaint == null) {
                    this.badgePaint = OverlayRenderer.createTextPaint(style.oxaniumBold, 17.0F, 0.0F, textHigh, uiScale);
                }

                // Adding 60 plus half the 98-unit width centres x on the hit box; 23.5 is half the
                // 47-unit hexagon height.
                float cxTight = this.keyX(index) + 60.0F + 49.0F;
                int count = keyboard.slotCount;
                float rowTop = index % (count / 2) / (count / 4) * 79.5F + 54.0F + 10.0F;
                float centerX = keyboard.mapX(cxTight);
                float centerY = keyboard.scaleDp(rowTop + 23.5F);
                float width = uiScale * 54.0F;
                float height = uiScale * 47.0F;
                canvas.save();
                long start = this.rotateStartTimes[index];
                boolean keyAnimating;
                if (start >= 0L && filled) {
                    // Each key's wobble starts 41 ms after the previous key's; until elapsed turns
                    // non-negative the key stays unrotated but still counts as animating.
                    float elapsed = now - start - index * 41.0F;
                    if (elapsed >= 0.0F) {
                        float ease = FeatureWheelView.defaultEase.getInterpolation(elapsed % 300.0F / 300.0F);
                        // Each 300 ms cycle eases across 5 degrees, from -2.5 to +2.5 on even
                        // cycles and back on odd ones. Example: key 2, 382 ms after start, has
                        // elapsed 382 - 82 = 300, which is cycle 1 at fraction 0, so it sits at
                        // +2.5 degrees.
                        canvas.rotate((int) (elapsed / 300.0F) % 2 == 0 ? ease * 5.0F + -2.5F
                                : 2.5F - ease * 5.0F, centerX, centerY);
                    }

                    keyAnimating = true;
                } else {
                    keyAnimating = false;
                }

                long pressStart = this.pressTimes[index];
                float alpha;
                float brightness;
                float scale;
                if (pressStart >= 0L) {
                    float progress = (now - pressStart) / 500.0F;
                    // A press lasts 500 ms. Scale overshoots to 1.14 at 60 percent then settles at
                    // 1, alpha fades in over that first 60 percent, and brightness falls from 2.2
                    // to 1.0 as eased progress goes from 0 to 1. Once progress passes the end, the
                    // start time resets to -1.
                    if (!(progress >= 1.0F)) {
                        PathInterpolator interpolator = FeatureWheelView.easeOvershoot;
                        scale = AbstractDecoder.interpolateKeyframes(progress, interpolator, new float[]{0.0F, 0.6F, 1.0F}, new float[]{0.3F, 1.14F, 1.0F});
                        alpha = AbstractDecoder.interpolateKeyframes(progress, interpolator, new float[]{0.0F, 0.6F, 1.0F}, new float[]{0.0F, 1.0F, 1.0F});
                        brightness = interpolator.getInterpolation(Math.max(0.0F, progress)) * -1.2F + 2.2F;
                        keyAnimating = true;
                    } else {
                        this.pressTimes[index] = -1L;
                        scale = 1.0F;
                        alpha = 1.0F;
                        brightness = 1.0F;
                    }
                } else {
                    scale = 1.0F;
                    alpha = 1.0F;
                    brightness = 1.0F;
                }

                canvas.save();
                canvas.scale(scale, scale, centerX, centerY);
                int layer;
                // A layer is saved only while alpha or brightness differs from 1; otherwise layer
                // stays -1 and restoreToCount is skipped.
                if (!(alpha < 1.0F) && brightness == 1.0F) {
                    layer = -1;
                } else {
                    ColorMatrix matrix = this.colorMatrix;
                    matrix.setScale(brightness, brightness, brightness, 1.0F);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    Paint layerPaint = this.layerPaint;
                    layerPaint.setColorFilter(filter);
                    layerPaint.setAlpha(Math.round(AbstractDecoder.clampUnit(alpha) * 255.0F));
                    // The layer bounds are twice the hexagon size around its centre, enough for
                    // the 1.14 overshoot.
                    layer = canvas.saveLayer(centerX - width, centerY - height, centerX + width, centerY + height, layerPaint);
                }

                float x = centerX - width / 2.0F;
                float y = centerY - height / 2.0F;
                int fill = filled ? style.colorAccent50 : style.colorAccent22;
                Paint emptyFill = this.fillPaint;
                emptyFill.setColor(fill);
                Path emptyPath = this.path;
                OverlayRenderer.buildHexagonPath(emptyPath, x, y, width, height);
                canvas.drawPath(emptyPath, emptyFill);
                emptyFill.setColor(active ? overlayAccent : style.colorOverlayHex);
                float emptyStrokeWidth = 1.5F * uiScale;
                float insetTwice = emptyStrokeWidth * 2.0F;
                // The inner hexagon, inset 1.5 * uiScale on every side, covers the first one, so
                // the outer fill shows only as a border ring; insetTwice keeps the inner hexagon
                // centred.
                OverlayRenderer.buildHexagonPath(emptyPath, x + emptyStrokeWidth, y + emptyStrokeWidth, width - insetTwice, height - insetTwice);
                canvas.drawPath(emptyPath, emptyFill);
                Paint iconP = this.iconPaint;
                // Slot 9 shows the keyboard's title text instead of an icon when a title is set.
                if (filled && slot == 9 && keyboard.titleText != null) {
                    Paint titlePaint = this.badgePaint;
                    titlePaint.setColor(active ? onAccent : textHigh);
                    float tw = this.badgePaint.measureText(keyboard.titleText);
                    Paint badge = this.badgePaint;
                    String title = keyboard.titleText;
                    float center = TextMetrics.verticalCenter(badge, true, 2.0F, centerY);
                    OverlayRenderer.drawCenteredText(canvas, badge, title, centerX - tw / 2.0F, TextMetrics.baselineFor(this.badgePaint, 0.915F, center));
                } else if (filled) {
                    iconP.setColor(active ? onAccent : textHigh);
                    OverlayRenderer.drawIcon(canvas, label.label, centerX, centerY, uiScale * 24.0F, iconP);
                } else {
                    // Empty keys pulse the add icon's opacity from 0.35 to 1 and back every 1600
                    // ms, counted from addStartTimes, and keep the view animating while they stay
                    // empty.
                    iconP.setColor(OverlayRenderer.withAlpha(overlayAccent,
                            AbstractDecoder.interpolateKeyframes((now - this.addStartTimes[index]) % 1600L / 1600.0F, FeatureWheelView.defaultEase, new float[]{0.0F, 0.5F, 1.0F},
                                    new float[]{0.35F, 1.0F, 0.35F})));
                    OverlayRenderer.drawIcon(canvas, "add", centerX, centerY, 24.0F * uiScale, iconP);
                    keyAnimating = true;
                }

                if (layer >= 0) {
                    canvas.restoreToCount(layer);
                }

                // Pops the press scale while the rotation save stays open, so the remove badge
                // wobbles with the key but is not scaled by a press.
                canvas.restore();
                if (keyboard.editing && filled) {
                    long removeStart = this.removeStartTimes[index];
                    if (removeStart >= 0L) {
                        float progress = Math.min(1.0F, (now - removeStart) / 300.0F);
                        float badgeScale = FeatureWheelView.easeOvershootDeep.getInterpolation(progress);
                        keyAnimating = progress < 1.0F ? true : keyAnimating;
                        // The badge sits at the hexagon's top-right. The square is turned 45
                        // degrees into a diamond and grown by an overshooting ease over 300 ms,
                        // then turned back so the icon stays upright.
                        float rx = uiScale * 51.0F + x;
                        float ry = 3.0F * uiScale + y;
                        canvas.save();
                        canvas.translate(rx, ry);
                        canvas.rotate(45.0F);
                        canvas.scale(badgeScale, badgeScale);
                        float halfSize = uiScale * 9.0F;
                        if (OverlayRenderer.isApi28OrAbove()) {
                            canvas.drawRect(-halfSize, -halfSize, halfSize, halfSize, this.shadowPaint);
                        }

                        emptyFill.setColor(style.colorOverlayCoral);
                        canvas.drawRect(-halfSize, -halfSize, halfSize, halfSize, emptyFill);
                        canvas.rotate(-45.0F);
                        iconP.setColor(style.colorOverlayCoralInk2);
                        OverlayRenderer.drawIconWithStroke(canvas, "remove", 0.0F, 0.0F, uiScale * 14.0F, iconP, 14.0F);
                        canvas.restore();
                    }
                }

                canvas.restore();
                String text;
                if (filled) {
                    text = this.labels[slot];
                } else {
                    text = this.defaultLabel;
                }

                int labelColor = active ? overlayAccent : filled ? style.colorOverlayLabel : style.colorOverlayLabelEmpty;
                this.labelPaint.setColor(labelColor);
                float textWidth = this.labelPaint.measureText(text);
                Paint localLabel = this.labelPaint;
                float labelY = keyboard.scaleDp(rowTop + 47.0F + 5.0F);
                OverlayRenderer.drawCenteredText(canvas, localLabel, text, centerX - textWidth / 2.0F, TextMetrics.baselineFor(this.labelPaint, 0.992F, labelY));
                animating |= keyAnimating;
            }

            if (animating) {
                // Aligns the next frame to a 33 ms uptime boundary: at 1000 ms, 1000 % 33 = 10, so
                // the delay is 23 and the redraw lands at 1023.
                postInvalidateDelayed(33L - SystemClock.uptimeMillis() % 33L);
            }
        }
    }

    public KeyGridView(FeatureWheelView keyboard) {
        super(keyboard.getContext());

        this.keyboard = keyboard;
        this.style = keyboard.theme;
        this.pressTimes = new long[12];
        this.rotateStartTimes = new long[12];
        this.removeStartTimes = new long[12];
        this.addStartTimes = new long[12];
        this.fillPaint = new Paint(1);
        this.iconPaint = new Paint(1);
        this.shadowPaint = new Paint(1);
        this.layerPaint = new Paint();
        this.colorMatrix = new ColorMatrix();
        this.path = new Path();
        long now = SystemClock.uptimeMillis();

        // -1 marks the press, wobble and remove animations idle, while the add pulse phase counts
        // from construction.
        for (int index = 0; index < this.pressTimes.length; ++index) {
            this.pressTimes[index] = -1L;
            this.rotateStartTimes[index] = -1L;
            this.removeStartTimes[index] = -1L;
            this.addStartTimes[index] = now;
        }
    }
}
