/*
 * Draws a fading, animated grid of hexagonal category cards for a FeatureWheelView and hit-tests
 * touches against it. Layout is defined in design units, twelve cells per row, and turned into
 * pixels through the owner's mapX and scaleDp. The owner also supplies the opening progress, the
 * time of the last tap and the slot data that decides which cards are selected. onDraw staggers
 * card entrances from lastTapTime and cross-fades card colors over 250 ms from per-card start
 * times. It re-posts itself while anything still animates.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.selderel.optimize.R;

import java.util.Locale;

public final class CategoryGridView extends View {

    public final OverlayRenderer style;

    public final FeatureWheelView owner;

    /**
     * Per card, the uptime in ms when a selection color fade began, or -1 when no fade is running;
     * onDraw resets a finished fade to -1.
     */
    public final long[] animStartTimes;

    /**
     * Per card, the selection state a running fade starts from. It is read only while that card's
     * start time is non-negative.
     */
    public final boolean[] checkedStates;

    public final int itemCount;

    public final Paint gradientPaint;

    public final String headerText;

    public final String countFormat;

    public final Paint fillPaint;

    public final Paint iconPaint;

    public final Path path;

    /**
     * onDraw draws nothing while this is null. Once it is set, titlePaint, countPaint and titles
     * are used without checks, so they must be assigned first.
     */
    public Paint labelPaint;

    public TextPaint titlePaint;

    public Paint countPaint;

    public String countText;

    /**
     * Indexed by card, so it must hold at least itemCount entries before drawing.
     */
    public String[] titles;

    /**
     * Packed key (fitted * 1000 + total slot count) of the last formatted countText; -1 forces
     * formatting on the first draw.
     */
    public int lastCountKey;

    public CategoryGridView(FeatureWheelView owner) {
        super(owner.getContext());
        this.itemCount = SlotLabels.codes.length;
        this.animStartTimes = new long[this.itemCount];
        this.checkedStates = new boolean[this.itemCount];
        this.fillPaint = new Paint(1);
        this.iconPaint = new Paint(1);
        this.gradientPaint = new Paint();
        this.path = new Path();
        this.lastCountKey = -1;
        this.owner = owner;
        this.style = owner.theme;
        this.headerText = this.style.context.getString(R.string.hd_cat_head);
        this.countFormat = this.style.context.getString(R.string.hd_cat_count);

        for (int i = 0; i < this.itemCount; ++i) {
            this.animStartTimes[i] = (long) -1;
        }

    }

    public final int indexAt(float touchX, float touchY) {
        // While the grid is almost closed (open progress at most 0.03), no touch hits a card.
        if (this.owner.openProgress <= 0.03f) {
            return -1;
        } else {
            float density = this.style.strokeWidth;

            // cells are laid out twelve per row
            for (int i = 0; i < this.itemCount; ++i) {
                // Column is i % 12 and row is i / 12. For example, i = 13 gives the design origin
                // (240, 380.85), and the hit box is 80 by 64.6 units scaled by strokeWidth.
                float cellX = this.owner.mapX(i % 12 * 80.0F + 160.0F);
                float cellY = this.owner.scaleDp(i / 12 * 76.6F + 304.25F);
                if (touchX >= cellX && touchX <= cellX + 80.0F * density && touchY >= cellY && touchY <= cellY + 64.6F * density) {
                    return i;
                }
            }

            return -1;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.labelPaint != null) {
            FeatureWheelView owner = this.owner;
            long tapTime;
            // With a negative lastTapTime there is no entrance timeline to measure from, so
            // nothing is drawn.
            if ((tapTime = owner.lastTapTime) >= (long) 0) {
                OverlayRenderer style = this.style;

                long now = SystemClock.uptimeMillis();
                // The whole grid fades with openProgress; e.g. 0.5 gives alpha round(127.5) = 128.
                // An offscreen layer is used only below full opacity.
                int layerAlphaByte = Math.round(MathUtil.clamp01(this.owner.openProgress) * 255.0F);
                boolean anyAnimating = false;
                int toCount;
                if (layerAlphaByte < 255) {
                    toCount = canvas.saveLayerAlpha(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), layerAlphaByte);
                } else {
                    toCount = canvas.save();
                }

                int fittedCount = 0;
                int key = owner.slotCount;

                int filledCount;
                // Counts slots that hold a card index (non-negative) against the total slot count.
                for (filledCount = 0; filledCount < key; ++filledCount) {
                    if (owner.slots[filledCount] >= 0) {
                        ++fittedCount;
                    }
                }

                // For example, 3 of 8 slots filled gives key 3008. The count string is reformatted
                // only when this key changes, which avoids a String.format call on every frame.
                int countKey = fittedCount * 1000 + key;
                if (countKey != this.lastCountKey) {
                    this.lastCountKey = countKey;
                    this.countText = String.format(Locale.US, this.countFormat, fittedCount, key);
                }

                String countText = this.countText;
                Paint labelPaint = this.labelPaint;
                String headerText = this.headerText;
                float labelWidth = labelPaint.measureText(headerText);
                float countWidth = this.countPaint.measureText(countText);
                float headerY = this.owner.scaleDp(276.0F);
                float headerBaseline = TextMetrics.centerOffset(this.labelPaint, 0.915F, headerY);
                OverlayRenderer.drawCenteredText(canvas, this.labelPaint, headerText, this.owner.mapX((float) 170), headerBaseline);
                float countLeft = this.owner.mapX((float) 1110) - countWidth;
                OverlayRenderer.drawCenteredText(canvas, this.countPaint, countText, countLeft, headerBaseline);
                // The divider runs from after the header to before the right-aligned count, with a
                // gap of 14 strokeWidth on each side. It is skipped when the two texts leave no
                // room.
                float lineLeft = this.owner.mapX((float) 170) + labelWidth + 14.0F * style.strokeWidth;
                float lineRight = this.owner.mapX((float) 1110) - countWidth - 14.0F * style.strokeWidth;
                if (lineRight > lineLeft) {
                    float lineY = this.owner.scaleDp((float) 284.125);
                    LinearGradient gradient = new LinearGradient(lineLeft, 0.0F, lineRight, 0.0F, style.colorAccent40, style.colorAccent05, Shader.TileMode.CLAMP);
                    Paint gradientPaint = this.gradientPaint;
                    gradientPaint.setShader(gradient);
                    float halfStroke = style.strokeWidth / 2.0F;
                    canvas.drawRect(lineLeft, lineY - halfStroke, lineRight, lineY + halfStroke, gradientPaint);
                }

                long elapsed = now - owner.lastTapTime;

                for (int itemIndex = 0; itemIndex < this.itemCount; ++itemIndex) {
                    float cardScale = style.strokeWidth;
                    int cardStrokeColor = style.colorOverlayHexInner;
                    int cardIdleColor = style.colorAccent45;
                    int textHigh = style.colorTextHigh;
                    int cardFillColor = style.colorOverlayCatalog;
                    int selectedColor = style.colorAccent;
                    CodeLabel label = SlotLabels.codes[itemIndex];
                    boolean selected = owner.indexOfSlot(itemIndex) >= 0;
                    float cellLeft = itemIndex % 12 * 80.0F + 160.0F;
                    float cellTop = itemIndex / 12 * 76.6F + 304.25F;
                    float centerX = this.owner.mapX(cellLeft + 40.0F);
                    float cardCenterY = this.owner.scaleDp(cellTop + 32.3F);
                    // Each card's entrance progress is derived from its index, the elapsed time
                    // and the constants 14 and 400, then eased with a soft overshoot. Values at or
                    // beyond 0 and 1 skip the interpolator.
                    float appearProgress = TextMetrics.staggerProgress(itemIndex, 14.0F, elapsed, (float) 400);
                    float eased;
                    if (appearProgress <= 0.0F) {
                        eased = 0.0F;
                    } else if (appearProgress >= 1.0F) {
                        eased = 1.0F;
                    } else {
                        eased = FeatureWheelView.easeOvershootSoft.getInterpolation(appearProgress);
                    }

                    boolean isAnimating = appearProgress < 1.0F;
                    float cardAlpha = MathUtil.clamp01(eased);
                    // At eased 0.5 a card is drawn at 0.8 scale, 11 design units above its rest
                    // position and half opaque. At 1 it sits unscaled in place.
                    float cardZoom = 0.6F + 0.4F * eased;
                    float cardOffsetY = -22.0F * (1.0F - eased);
                    // Fully transparent cards are not drawn but still count toward anyAnimating.
                    if (!(cardAlpha <= 0.0F)) {
                        float colorElapsed = 1.0F;
                        long startTime;
                        if ((startTime = this.animStartTimes[itemIndex]) >= (long) 0) {
                            long colorElapsedMs = (long) (now - startTime);
                            // For example, 100 ms after a fade starts, colorElapsed is 0.4 before
                            // easing. At 250 ms or later the fade ends and its start time is
                            // cleared.
                            colorElapsed = (float) colorElapsedMs / (float) 250;
                            if (colorElapsed >= 1.0F) {
                                this.animStartTimes[itemIndex] = -1L;
                                colorElapsed = 1.0F;
                            } else {
                                isAnimating = true;
                                colorElapsed = Interpolators.fade.getInterpolation(colorElapsed);
                            }
                        }

                        // This is read after the possible reset above, so a finished fade blends
                        // the current state into itself and the colors settle at their final
                        // values.
                        boolean fromSelected = this.animStartTimes[itemIndex] >= 0L ? this.checkedStates[itemIndex] : selected;
                        int fillColor = AnimUtils.blendColor(colorElapsed, fromSelected ? selectedColor : cardIdleColor, selected ? selectedColor : cardIdleColor);
                        int strokeColor = AnimUtils.blendColor(colorElapsed, fromSelected ? cardStrokeColor : cardFillColor, selected ? cardStrokeColor : cardFillColor);
                        int startIcon = AnimUtils.blendColor(colorElapsed, fromSelected ? selectedColor : textHigh, selected ? selectedColor : textHigh);
                        int cardLayerSave;
                        // Only a partly faded card gets its own alpha layer. The layer reaches 60
                        // strokeWidth either side of the center and 30 design units above and
                        // below the cell.
                        if (cardAlpha < 1.0F) {
                            float halfWidth = 60.0F * cardScale;
                            cardLayerSave = canvas.saveLayerAlpha(centerX - halfWidth, this.owner.scaleDp(cellTop - 30.0F), centerX + halfWidth, this.owner.scaleDp(cellTop + 64.6F + 30.0F), Math.round(cardAlpha * 255.0F));
                        } else {
                            cardLayerSave = canvas.save();
                        }

                        // The translate and scale stay inside the card's save and are undone by
                        // restoreToCount below.
                        canvas.translate(0.0F, cardOffsetY * cardScale);
                        canvas.scale(cardZoom, cardZoom, centerX, cardCenterY);
                        float hexLeft = centerX - cardScale * 25.0F;
                        float hexTop = this.owner.scaleDp(cellTop);
                        float hexWidth = 50.0F * cardScale;
                        float hexHeight = 44.0F * cardScale;
                        float strokeWidthScaled = 1.5F * cardScale;
                        Paint fillPaint = this.fillPaint;
                        fillPaint.setColor(fillColor);
                        Path pathObject = this.path;
                        // The path is built twice: first the outer hexagon in fillColor, then a
                        // hexagon inset by 1.5 strokeWidth on each side in strokeColor. This
                        // leaves a 1.5-wide rim of fillColor as the border.
                        OverlayRenderer.buildHexagonPath(pathObject, hexLeft, hexTop, hexWidth, hexHeight);
                        canvas.drawPath(pathObject, fillPaint);
                        fillPaint.setColor(strokeColor);
                        OverlayRenderer.buildHexagonPath(pathObject, hexLeft + strokeWidthScaled, hexTop + strokeWidthScaled, hexWidth - 2.0F * strokeWidthScaled, hexHeight - 2.0F * strokeWidthScaled);
                        canvas.drawPath(pathObject, fillPaint);
                        int iconColor = selected ? selectedColor : textHigh;
                        Paint iconPaint = this.iconPaint;
                        iconPaint.setColor(iconColor);
                        float iconCenterY = hexTop + hexHeight / 2.0F;
                        OverlayRenderer.drawIcon(canvas, label.label, centerX, iconCenterY, 22.0F * cardScale, iconPaint);
                        // The badge sits at design offset (41, 4) from the hexagon's top-left
                        // corner. It is drawn as two squares rotated 45 degrees: one of half-size
                        // 9 in the card fill color, and one of half-size 7 inside it in the fading
                        // icon color.
                        float badgeX = hexLeft + 41.0F * cardScale;
                        float badgeY = 4.0F * cardScale + hexTop;
                        canvas.save();
                        canvas.rotate(45.0F, badgeX, badgeY);
                        fillPaint.setColor(cardFillColor);
                        float badgeOuter = 9.0F * cardScale;
                        canvas.drawRect(badgeX - badgeOuter, badgeY - badgeOuter, badgeX + badgeOuter, badgeY + badgeOuter, fillPaint);
                        fillPaint.setColor(startIcon);
                        float badgeInner = 7.0F * cardScale;
                        canvas.drawRect(badgeX - badgeInner, badgeY - badgeInner, badgeX + badgeInner, badgeY + badgeInner, fillPaint);
                        canvas.restore();
                        iconPaint.setColor(style.colorOnAccent);
                        OverlayRenderer.drawIconWithStroke(canvas, selected ? "check" : "add", badgeX, badgeY, 12.0F * cardScale, iconPaint, 12.0F);
                        TextPaint titlePaint = this.titlePaint;
                        int titleColor = selected ? selectedColor : style.colorOverlayCatalogLabel;
                        titlePaint.setColor(titleColor);
                        // Titles are cut to 78 strokeWidth so they fit within the 80-unit cell,
                        // then centered 5 units below the hexagon.
                        String title = TextUtils.ellipsize(this.titles[itemIndex], titlePaint, 78.0F * cardScale, TextUtils.TruncateAt.END).toString();
                        float titleWidth = this.titlePaint.measureText(title);
                        Paint titleTextPaint = this.titlePaint;
                        OverlayRenderer.drawCenteredText(canvas, titleTextPaint, title, centerX - titleWidth / 2.0F, titleTextPaint.getTextSize() * 0.992F + (5.0F * cardScale + (hexTop + hexHeight)));
                        canvas.restoreToCount(cardLayerSave);
                    }

                    anyAnimating |= isAnimating;
                }

                canvas.restoreToCount(toCount);
                // Another frame is requested only while entrances or fades are running, so the
                // view goes idle once everything has settled.
                if (anyAnimating) {
                    this.postInvalidateOnAnimation();
                }

            }
        }
    }
}
