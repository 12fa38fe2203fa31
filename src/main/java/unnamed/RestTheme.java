/*
 * Loads every panel colour from resources once, in the constructor, and offers drawing helpers
 * that share one anti-aliased paint. Because every block draws through that same paint object, the
 * card helpers reset the shader, style and mask filter after each draw. The next caller therefore
 * starts from a plain fill paint with no effects. Static helpers format the reminder interval and
 * centre text vertically.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.selderel.optimize.R;

/** Texts, colours and drawing helpers of the rest reminder panel (RestTimerView). */
public final class RestTheme {
    /** One paint shared by every block of the panel; callers set colour and shader per use. */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * All colours are resolved through Context.getColor at construction; later resource changes
     * are not picked up until a new RestTheme is made.
     */
    public final int accentColor, textColor, labelColor, subtleColor, idleTextColor, saveTextColor;
    public final int buttonBackground, panelColor, cardStroke, cellRing, rowColor, backgroundEnd;
    public final int bgTop, bgMid, bgBottom, glowColor, highlight, shadowColor, timerColor;
    public final int presetStart, presetEnd, toggleOnStart, toggleOnEnd, toggleOffColor, knobColor;
    public final int activeTextColor, activeFillColor, saveGlow, saveEnd;

    public RestTheme(Context context) {
        accentColor = context.getColor(R.color.zy_accent);
        textColor = context.getColor(R.color.zy_text_hi);
        labelColor = context.getColor(R.color.zy_accent_70);
        subtleColor = context.getColor(R.color.zy_text_mute);
        idleTextColor = context.getColor(R.color.zy_text_soft);
        saveTextColor = context.getColor(R.color.zy_on_accent);
        buttonBackground = context.getColor(R.color.zy_white_08);
        panelColor = context.getColor(R.color.zy_white_05);
        cardStroke = context.getColor(R.color.zy_white_10);
        cellRing = context.getColor(R.color.zy_accent_60);
        rowColor = context.getColor(R.color.zy_white_04);
        backgroundEnd = context.getColor(R.color.zy_ov_dim_60);
        bgTop = context.getColor(R.color.zy_ov_panel_0);
        bgMid = context.getColor(R.color.zy_ov_panel_1);
        bgBottom = context.getColor(R.color.zy_ov_panel_2);
        glowColor = context.getColor(R.color.zy_accent_20);
        highlight = context.getColor(R.color.zy_white_12);
        shadowColor = context.getColor(R.color.zy_black_50);
        timerColor = context.getColor(R.color.zy_accent);
        presetStart = context.getColor(R.color.zy_accent_30);
        presetEnd = context.getColor(R.color.zy_accent_12);
        toggleOnStart = context.getColor(R.color.zy_accent);
        toggleOnEnd = context.getColor(R.color.zy_accent_70);
        toggleOffColor = context.getColor(R.color.zy_white_15);
        knobColor = context.getColor(R.color.zy_black_40);
        activeTextColor = context.getColor(R.color.zy_ov_coral);
        activeFillColor = context.getColor(R.color.zy_ov_coral_70);
        saveGlow = context.getColor(R.color.zy_accent_40);
        saveEnd = context.getColor(R.color.zy_accent_70);
    }

    /**
     * Makes a fresh paint on each call, separate from the shared one, so the typeface, size and
     * colour set here stay put.
     */
    public static Paint createPaint(Typeface typeface, float size, int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(size);
        p.setColor(color);
        return p;
    }

    /** Draws text whose vertical centre is centerY (bold fonts sit a little higher). */
    public static void drawText(Canvas canvas, Paint paint, boolean bold, String text, float x, float centerY) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent positive, so half their sum is the offset from the
        // baseline to the middle of the glyphs. With ascent -20 and descent 6 at centerY 100, the
        // baseline is 107, or 106.5 when bold.
        float baseline = centerY - (fm.ascent + fm.descent) / 2f - (bold ? 0.5f : 0f);
        canvas.drawText(text, x, baseline, paint);
    }

    /** The reminder interval as the duration text (see formatMinutes). */
    public static String formatDuration(Context context, int minutes) {
        return formatMinutes(context, minutes);
    }

    /** A rounded outline of the given colour. */
    public final void drawCardStroke(Canvas canvas, float l, float t, float r, float b, float radius, int color) {
        Paint p = paint;
        // Clears any gradient left by drawCard so the outline takes the plain colour.
        p.setShader(null);
        p.setStyle(Paint.Style.STROKE);
        // The width is 1 pixel and is not scaled by density.
        p.setStrokeWidth(1f);
        p.setColor(color);
        canvas.drawRoundRect(l, t, r, b, radius, radius, p);
        // Restores FILL, the style the other helpers on this shared paint assume.
        p.setStyle(Paint.Style.FILL);
    }

    /** A blurred rounded rectangle: glow radius blur, spread grows the box, offsetY moves it down. */
    public final void drawGlow(float l, float t, float r, float b, float radius, float spread, float blur, int color, Canvas canvas) {
        Paint p = paint;
        p.setShader(null);
        p.setColor(color);
        // The blur radius is floored at 0.5 because BlurMaskFilter rejects a radius of zero or
        // less.
        p.setMaskFilter(new BlurMaskFilter(Math.max(0.5f, blur), BlurMaskFilter.Blur.NORMAL));
        canvas.drawRoundRect(l - spread, t - spread, r + spread, b + spread, radius, radius, p);
        // Cleared so later draws with the shared paint are not blurred.
        p.setMaskFilter(null);
    }

    /**
     * The panel card from top margin 14 to bottom: a shadow, a glow, the vertical gradient of
     * colors at stops, and a highlight rim.
     */
    public final void drawCard(Canvas canvas, float left, float right, float bottom, float radius, int[] colors, float[] stops,
                               int glow, float glowBlur, float glowSpread, int rim, int shadow, float shadowAlpha, float rimAlpha) {
        // The card's top edge is fixed at 14 whatever the caller passes; only left, right and
        // bottom vary.
        float top = 14f;
        // This is the shadow: the same box moved down 6, drawn in the shadow colour with a blur of
        // glowSpread times shadowAlpha.
        drawGlow(left, top + 6f, right, bottom + 6f, radius, 0f, glowSpread * shadowAlpha, shadow, canvas);
        // The glow lies exactly on the card with a blur of glowBlur. Both it and the shadow are
        // drawn before the fill, so only their blurred edges show around it.
        drawGlow(left, top, right, bottom, radius, 0f, glowBlur, glow, canvas);
        Paint p = paint;
        // Full alpha here, so an alpha left on the shared paint does not fade the gradient; the
        // gradient colours' own alphas still apply.
        p.setAlpha(255);
        // The gradient runs from the card's top to its bottom, and CLAMP repeats the end colours
        // outside that span. colors and stops must have the same length, or stops may be null for
        // even spacing.
        p.setShader(new LinearGradient(0f, top, 0f, bottom, colors, stops, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, p);
        p.setShader(null);
        drawCardStroke(canvas, left, top, right, bottom, radius, OverlayRenderer.withAlpha(rim, rimAlpha));
    }

    /** Minutes as hours and minutes: 45 gives "45m", 90 gives "1h 30m", 120 gives "2h". */
    public static String formatMinutes(Context context, int minutes) {
        String h = context.getString(R.string.rest_dur_hour_short);
        String m = context.getString(R.string.rest_dur_min_short);
        // This branch also takes zero and negative values, so 0 gives "0" followed by the minute
        // unit.
        if (minutes < 60) return minutes + m;
        int rest = minutes % 60;
        // With 135, rest is 15 and 135/60 is 2, giving the hour unit after 2, a space, then 15
        // with the minute unit.
        return rest == 0 ? minutes / 60 + h : minutes / 60 + h + " " + rest + m;
    }
}
