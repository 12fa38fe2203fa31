/*
 * Draws a rounded status capsule holding up to seven icon, value and unit slots, each shown only
 * while its active flag is set. Layout is kept in unscaled units and multiplied by scale when
 * drawing. setScale rebuilds paints and cached text widths, updateValues stores readings, picks
 * warn or hot colours and redraws, and onDraw places active slots with the spacing that
 * measureWidth sums. Slots 0 to 5 hold integers, with negative meaning blank, and slot 6 holds
 * text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.selderel.optimize.R;

import java.util.Arrays;

public final class StatusCapsuleView extends View {
    public static final String[] ICON_KEYS = {"r_memory", "", "r_memory_alt", "r_battery_5_bar", "r_device_thermostat", "r_speed", "r_schedule"};

    public float scale;
    public final Paint capsulePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final int capsuleColor;
    public final int lineColor;
    public final int separatorColor;
    public final int valueColor;
    public final int warnColor;
    public final int hotColor;
    public final Typeface unitTypeface;
    public final Typeface valueTypeface;
    public float revealFraction = 1.0f;
    public final boolean[] active = new boolean[7];
    public final int[] lastValues = new int[7];
    public String textValue = "";
    public final String[] texts = new String[7];
    public final float[] textWidths = new float[7];
    public final float[] maxWidths = new float[7];
    public final float[] unitWidths = new float[7];
    public final int[] colors = new int[7];
    public final OverlayRenderer renderer;
    public Paint valuePaint;
    public Paint unitPaint;
    /** Vertical offset that centres value text on a line. */
    public float baseline;

    public static void drawValue(Canvas canvas, Paint paint, boolean adjust, String text, float x, float y) {
        OverlayRenderer.drawCenteredText(canvas, paint, text, x, OverlayRenderer.baselineOffset(paint, adjust, TextMetrics.computeOffset(paint, adjust, 2.0f, y)));
    }

    /** Unscaled capsule width for the active slots. */
    public final float measureWidth(float[] widths) {
        // There are 14 units of padding per side, then per slot 21 for the icon, the value width,
        // a 2 gap and the unit width, plus 25 between slots. Values 20 and 30 wide with units 10
        // and 0 give 28 + 53 + 53 + 25 = 159.
        float width = 28.0f;
        int length = 0;
        for (int i = 0; i < 7; i++) {
            if (active[i]) {
                length++;
                width += widths[i] + 21.0f + 2.0f + unitWidths[i];
            }
        }
        if (length > 1) {
            return width + ((length - 1) * 25.0f);
        }
        return width;
    }

    /** Resolves a colour and raises its alpha by a factor of 1 / 0.8, capped at 255. */
    public final int resolveColor(int colorRes) {
        int color = getContext().getColor(colorRes);
        // Masking with 16777215 keeps the RGB bits while alpha is replaced: 128 becomes 160, 204
        // becomes 255, and 255 would become 319 but is capped.
        return (color & 16777215) | (Math.min(255, Math.round(((float) Color.alpha(color)) / 0.8f)) << 24);
    }

    /**
     * Needs valuePaint and scale from setScale. Width is divided by scale so it stays in unscaled
     * layout units, and maxWidths only grows until setScale resets it.
     */
    public final void updateText(int i) {
        String text;
        if (i == 6) {
            text = textValue.isEmpty() ? "" : textValue;
        } else {
            int value = lastValues[i];
            text = value >= 0 ? String.valueOf(value) : "";
        }
        texts[i] = text;
        float width = valuePaint.measureText(texts[i]) / scale;
        textWidths[i] = width;
        maxWidths[i] = Math.max(maxWidths[i], textWidths[i]);
    }

    public final void setScale(float scale) {
        this.scale = scale;
        // Sizes 15 and 11 are passed together with scale, while every width measured from these
        // paints is divided back by scale.
        this.valuePaint = OverlayRenderer.createTextPaint(valueTypeface, 15.0f, 0.0f, valueColor, scale);
        this.valuePaint.setFontFeatureSettings("");
        Paint createTextPaint = OverlayRenderer.createTextPaint(unitTypeface, 11.0f, 0.0f, resolveColor(R.color.zy_mon_unit), this.scale);
        this.unitPaint = createTextPaint;
        Paint.FontMetrics fontMetrics = valuePaint.getFontMetrics();
        // Ascent is negative, so ascent -14 and descent 4 give 5; drawing at centre plus 5 puts
        // the glyphs' midpoint on the centre line.
        this.baseline = -(fontMetrics.ascent + fontMetrics.descent) / 2.0f;
        for (int i = 0; i < 7; i++) {
            unitWidths[i] = unitPaint.measureText(DefaultSettings.UNITS[i]) / this.scale;
            maxWidths[i] = 0.0f;
            updateText(i);
        }
        invalidate();
    }

    /**
     * values needs at least seven entries and text must be non-null. Every changed reading is
     * stored and recoloured, but only a change in an active slot sets the result and calls
     * invalidate, so hidden slots update silently.
     */
    public final boolean updateValues(int[] values, String text) {
        boolean valueChanged = false;
        for (int i = 0; i < lastValues.length; i++) {
            if (lastValues[i] != values[i]) {
                if (active[i]) {
                    valueChanged = true;
                }
                lastValues[i] = values[i];
                updateText(i);
                int value = lastValues[i];
                int color = valueColor;
                // Blank readings and slot 6 keep valueColor.
                if (value >= 0 && i != 6) {
                    // 0 = normal, 1 = warn, 2 = hot
                    int level = 0;
                    // Slots 0, 1, 2 and 4 worsen as the value rises, e.g. 90 in slot 0 is warn and
                    // 98 is hot. Slot 3 worsens as it falls, with 20 warn and 15 hot. Slot 5, the
                    // only one reaching default, is hot below 30 and warn below 55.
                    switch (i) {
                        case 0:
                        case 1:
                            if (value >= 98) {
                                level = 2;
                            } else if (value >= 85) {
                                level = 1;
                            }
                            break;
                        case 2:
                            if (value >= 90) {
                                level = 2;
                            } else if (value >= 75) {
                                level = 1;
                            }
                            break;
                        case 3:
                            if (value <= 15) {
                                level = 2;
                            } else if (value <= 25) {
                                level = 1;
                            }
                            break;
                        case 4:
                            if (value >= 45) {
                                level = 2;
                            } else if (value >= 42) {
                                level = 1;
                            }
                            break;
                        default:
                            if (value < 30) {
                                level = 2;
                            } else if (value < 55) {
                                level = 1;
                            }
                            break;
                    }
                    if (level == 2) {
                        color = hotColor;
                    } else if (level == 1) {
                        color = warnColor;
                    }
                }
                colors[i] = color;
            }
        }
        if (!text.equals(textValue)) {
            if (active[6]) {
                valueChanged = true;
            }
            textValue = text;
            updateText(6);
        }
        if (valueChanged) {
            invalidate();
        }
        return valueChanged;
    }

    /**
     * Colours and typefaces must exist before setScale builds paints from them, so setScale runs
     * last and measures the initial blank texts. The renderer's cornerRadius serves as scale, and
     * missing fonts fall back to Typeface.DEFAULT.
     */
    public StatusCapsuleView(OverlayRenderer renderer) {
        super(renderer.context);
        this.renderer = renderer;
        linePaint.setStyle(Paint.Style.STROKE);
        capsuleColor = resolveColor(R.color.zy_mon_capsule);
        lineColor = resolveColor(R.color.zy_mon_line);
        separatorColor = resolveColor(R.color.zy_mon_sep);
        valueColor = resolveColor(R.color.zy_mon_value);
        warnColor = resolveColor(R.color.zy_mon_warn);
        hotColor = resolveColor(R.color.zy_mon_hot);
        iconPaint.setColor(resolveColor(R.color.zy_mon_icon));
        Typeface medium = FontLoader.load(getContext(), R.font.geist_medium);
        this.unitTypeface = medium == null ? Typeface.DEFAULT : medium;
        Typeface semibold = FontLoader.load(getContext(), R.font.geist_semibold);
        this.valueTypeface = semibold == null ? Typeface.DEFAULT : semibold;
        // Every slot starts blank, so any non-negative first reading counts as a change.
        Arrays.fill(lastValues, -1);
        Arrays.fill(colors, valueColor);
        setScale(renderer.cornerRadius);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float[] widths;
        float width = measureWidth(widths = textWidths);
        float factor = scale;
        float capsuleWidth = width * factor;
        // 18 units is half the 36-unit height, so both ends are fully round.
        float cornerRadius = 18.0f * factor;
        int saveCount = -1;
        // With fraction 0.5 and a 300 px capsule, only the first 150 px are drawn; save and
        // restoreToCount keep the clip to this draw.
        if (revealFraction < 1.0f) {
            saveCount = canvas.save();
            canvas.clipRect(0.0f, 0.0f, revealFraction * capsuleWidth, getHeight());
        }
        RectF rectF = rect;
        rectF.set(0.0f, 0.0f, capsuleWidth, 36.0f * factor);
        capsulePaint.setColor(capsuleColor);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, capsulePaint);
        float strokeWidth = 0.5f * scale;
        // The half-stroke inset keeps the outline inside the filled shape, and the radius shrinks
        // by the same amount so the curves stay parallel.
        float inset = strokeWidth / 2.0f;
        rectF.inset(inset, inset);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);
        float innerRadius = cornerRadius - inset;
        canvas.drawRoundRect(rectF, innerRadius, innerRadius, linePaint);
        float centerY = (36.0f * factor) / 2.0f;
        float textY = centerY + baseline;
        // cursor, in unscaled units, follows measureWidth: it starts after the 14-unit padding and
        // ends each slot after its unit text.
        float cursor = 14.0f;
        boolean first = true;
        for (int i = 0; i < 7; i++) {
            if (active[i]) {
                if (!first) {
                    // The separator is 1 unit wide and 14 tall around the centre, and the next
                    // slot starts 25 units after the last one ended.
                    float separatorX = cursor + 12.0f;
                    capsulePaint.setColor(separatorColor);
                    float px = scale;
                    canvas.drawRect(separatorX * px, centerY - (7.0f * px), (separatorX + 1.0f) * px, centerY + (px * 7.0f), capsulePaint);
                    cursor = separatorX + 13.0f;
                }
                // The icon is centred 8 units in at size 16, and the value starts 21 units in.
                OverlayRenderer.drawIcon(canvas, ICON_KEYS[i], (cursor + 8.0f) * scale, centerY, 16.0f * scale, iconPaint);
                float valueX = cursor + 21.0f;
                // valuePaint is shared, so its colour must be reset for each slot.
                valuePaint.setColor(colors[i]);
                OverlayRenderer.drawCenteredText(canvas, valuePaint, texts[i], valueX * scale, textY);
                float unitX = widths[i] + 2.0f + valueX;
                if (!DefaultSettings.UNITS[i].isEmpty()) {
                    OverlayRenderer.drawCenteredText(canvas, unitPaint, DefaultSettings.UNITS[i], unitX * scale, textY);
                }
                cursor = unitX + unitWidths[i];
                first = false;
            }
        }
        if (saveCount >= 0) {
            canvas.restoreToCount(saveCount);
        }
    }
}
