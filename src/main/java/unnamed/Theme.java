/*
 * Holds the sound panel's resolved colours and a set of shared paints that the drawing helpers
 * reuse. The constructor resolves every colour once, and several fields alias one another. Each
 * helper sets the colour, stroke width, path effect or mask filter it needs just before drawing. A
 * helper's colour change therefore stays on the shared paint for the next user. drawFrame combines
 * drawRoundBorder and drawLedge, and drawRoundedBox fills with drawPaint and then outlines through
 * drawRoundBorder.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.selderel.optimize.R;

/** Colours, paints and drawing helpers of the sound panel (EqualizerView and its children). */
public final class Theme {
    /**
     * The nine preset tiles' icons in a 24-unit box: a stroked outline, then an optional fill.
     */
    public static final String[][] iconPathData = {
            {"M3 12h18", null},
            {"M7 20l3-6 4 2 3-6M6 8a2 2 0 1 0 4 0a2 2 0 1 0-4 0", null},
            {"M4 18h16M6 18V10M10 18V6M14 18V8M18 18V12", null},
            {"M2 12l5-8 5 16 5-16 5 8", null},
            {"M3 6h18v12H3zM8 6v12M16 6v12", null},
            {"M20 14A8 8 0 1 1 10 4a6 6 0 0 0 10 10z", null},
            {"M4 15c4-8 12-8 16 0", "M10 15a2 2 0 1 0 4 0a2 2 0 1 0-4 0"},
            {"M12 3v18M5 8l7-5 7 5M5 16l7 5 7-5", null},
            {"M4 6h16M4 12h16M4 18h16", "M8 4h2v4H8zM14 10h2v4h-2zM10 16h2v4h-2z"},
    };

    /**
     * drawPaint is the fill paint; drawRoundedBox sets its colour on every call.
     */
    public final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * circlePaint is made a stroke paint in the constructor. drawRoundBorder resets its colour,
     * width and path effect each time.
     */
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * iconStrokePaint gets round caps and joins in the constructor, for the stroked icon outlines.
     */
    public final Paint iconStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * iconPaint's colour is set by drawIcon before each icon is drawn.
     */
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint layerPaint = new Paint();
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint panelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * drawShadow gives shadowPaint a blur only for the duration of one draw.
     */
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both icon arrays have nine slots, one per row of iconPathData.
     */
    public final Path[] iconFills = new Path[9];
    public final Path[] iconStrokes = new Path[9];

    /**
     * Every colour below is resolved once here, so the values follow the context's configuration
     * at construction time.
     */
    public final int textPrimary, textSecondary, textTertiary, iconColor, iconNeutral, iconOff;
    public final int accent, accentDim, accentFill, onAccent, glowColor, glowShadow, highlight, highlightColor;
    public final int background, panelColor, panelFill, panelStroke, panelBorder, borderColor, strokeColor;
    public final int surface, surfaceAlt, activeStroke, holdingStroke, buttonFill, buttonStroke, buttonShadow;
    public final int buttonLabelColor, resetFill, pillFill, logoFill, lockedFill, lockedKnob, ledgeColor;
    public final int shadowColor, shadowStrong, ringColor, trackColor, knobFill, knobRing, knobShadow;
    public final int spinnerTrack, curveBg, curveFill, midlineColor, centerTickColor, dashedStroke;

    public Theme(Context context) {
        textPrimary = context.getColor(R.color.zy_text_hi);
        textSecondary = context.getColor(R.color.zy_text_soft);
        textTertiary = context.getColor(R.color.zy_text_mute);
        // These are aliases, not separate resources: iconColor, iconNeutral and iconOff reuse the
        // three text colours.
        iconColor = textPrimary;
        iconNeutral = textSecondary;
        iconOff = textTertiary;
        accent = context.getColor(R.color.zy_accent);
        accentDim = context.getColor(R.color.zy_accent_70);
        accentFill = context.getColor(R.color.zy_accent_12);
        onAccent = context.getColor(R.color.zy_on_accent);
        glowColor = context.getColor(R.color.zy_accent_05);
        glowShadow = context.getColor(R.color.zy_accent_40);
        highlight = context.getColor(R.color.zy_accent_14);
        highlightColor = context.getColor(R.color.zy_accent_30);
        background = context.getColor(R.color.zy_ov_dim_60);
        panelColor = context.getColor(R.color.zy_ov_panel_1);
        panelFill = context.getColor(R.color.zy_ov_panel_0);
        panelStroke = context.getColor(R.color.zy_accent_20);
        panelBorder = context.getColor(R.color.zy_black_60);
        borderColor = context.getColor(R.color.zy_white_10);
        strokeColor = context.getColor(R.color.zy_ov_panel_2);
        surface = context.getColor(R.color.zy_white_08);
        surfaceAlt = context.getColor(R.color.zy_white_04);
        activeStroke = context.getColor(R.color.zy_accent_50);
        holdingStroke = context.getColor(R.color.zy_accent_60);
        buttonFill = context.getColor(R.color.zy_white_05);
        buttonStroke = context.getColor(R.color.zy_accent_22);
        buttonShadow = context.getColor(R.color.zy_accent_35);
        buttonLabelColor = context.getColor(R.color.zy_white_12);
        // resetFill reuses the button shadow colour.
        resetFill = buttonShadow;
        pillFill = context.getColor(R.color.zy_accent_18);
        logoFill = context.getColor(R.color.zy_accent_16);
        lockedFill = context.getColor(R.color.zy_white_15);
        lockedKnob = textSecondary;
        ledgeColor = context.getColor(R.color.zy_white_12);
        shadowColor = context.getColor(R.color.zy_accent_28);
        shadowStrong = context.getColor(R.color.zy_black_50);
        ringColor = context.getColor(R.color.zy_accent_45);
        trackColor = context.getColor(R.color.zy_white_10);
        knobFill = context.getColor(R.color.zy_white);
        knobRing = context.getColor(R.color.zy_accent_25);
        knobShadow = context.getColor(R.color.zy_black_40);
        spinnerTrack = context.getColor(R.color.zy_black_25);
        curveBg = context.getColor(R.color.zy_black_35);
        curveFill = context.getColor(R.color.zy_accent_15);
        midlineColor = context.getColor(R.color.zy_white_15);
        centerTickColor = textTertiary;
        dashedStroke = context.getColor(R.color.zy_white_15);
        // The border helpers draw outlines only, so circlePaint must stroke rather than fill.
        circlePaint.setStyle(Paint.Style.STROKE);
        iconStrokePaint.setStyle(Paint.Style.STROKE);
        iconStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        iconStrokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** A text paint: size and letter spacing (em) in layout units, as the canvas is scaled. */
    public static Paint createPaint(float size, float letterSpacing, int color, Typeface typeface) {
        // Subpixel text positioning keeps glyph placement smooth when the canvas is scaled.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(size);
        p.setLetterSpacing(letterSpacing);
        p.setColor(color);
        return p;
    }

    /** Draws text whose vertical centre is centerY (bold fonts sit a little higher). */
    public static void drawText(Canvas canvas, Paint paint, boolean bold, String text, float x, float centerY) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting the average of ascent and descent centres the glyph box on centerY. For
        // example, ascent −20 and descent 5 put the baseline at centerY + 7.5, and bold moves it
        // up a further 0.5.
        canvas.drawText(text, x, centerY - (fm.ascent + fm.descent) / 2f - (bold ? 0.5f : 0f), paint);
    }

    /** The named icon, size square, centred on (cx, cy). */
    public final void drawIcon(Canvas canvas, String name, float cx, float cy, float size, int color) {
        // The shared iconPaint keeps this colour after the call.
        iconPaint.setColor(color);
        OverlayRenderer.drawIcon(canvas, name, cx, cy, size, iconPaint);
    }

    /** A rounded box filled with fill and outlined with stroke (0 for none). */
    public final void drawRoundedBox(Canvas canvas, float l, float t, float r, float b, float radius, int fill, int stroke) {
        drawPaint.setColor(fill);
        canvas.drawRoundRect(l, t, r, b, radius, radius, drawPaint);
        // A stroke of 0 means no outline, so a fully transparent black outline cannot be
        // requested.
        if (stroke != 0) drawRoundBorder(canvas, l, t, r, b, radius, stroke);
    }

    /** A 1-unit rounded outline inside the box. */
    public final void drawRoundBorder(Canvas canvas, float l, float t, float r, float b, float radius, int color) {
        circlePaint.setColor(color);
        // Width and path effect are set on every call, so a width or dash left on the shared paint
        // by other drawing does not carry over.
        circlePaint.setStrokeWidth(1f);
        circlePaint.setPathEffect(null);
        // The half-unit inset keeps the 1-unit stroke inside the box. For example, a box from 0 to
        // 100 is outlined from 0.5 to 99.5, with the radius shrunk by the same half unit.
        canvas.drawRoundRect(l + 0.5f, t + 0.5f, r - 0.5f, b - 0.5f, radius - 0.5f, radius - 0.5f, circlePaint);
    }

    /** A blurred copy of the box, moved down by dy: the shadow or glow under it. */
    public final void drawShadow(float l, float t, float r, float b, float radius, float dy, float blur, int color, Canvas canvas) {
        shadowPaint.setColor(color);
        // The blur radius is half of blur, floored at 0.5 because BlurMaskFilter needs a positive
        // radius. For example, blur 8 gives 4, and blur 0 gives 0.5.
        shadowPaint.setMaskFilter(new BlurMaskFilter(Math.max(0.5f, blur / 2f), BlurMaskFilter.Blur.NORMAL));
        canvas.drawRoundRect(l, t + dy, r, b + dy, radius, radius, shadowPaint);
        // The mask filter is cleared so the paint carries no blur between calls.
        shadowPaint.setMaskFilter(null);
    }

    /** A light ledge along the top edge of the box. */
    public final void drawLedge(Canvas canvas, float l, float t, float r, float b, float radius, int color) {
        canvas.save();
        // Clipping to a strip one radius tall keeps only the top edge and the top corner arcs of
        // the outline. For example, t = 10 and radius 12 keep y from 10 to 22.
        canvas.clipRect(l, t, r, t + radius);
        drawRoundBorder(canvas, l, t, r, b, radius, color);
        canvas.restore();
    }

    /** A rounded frame: an accent ledge over a border. */
    public final void drawFrame(Canvas canvas, float l, float t, float r, float b, float radius, int accent, int border) {
        // The border is drawn first so the accent ledge covers it along the top.
        drawRoundBorder(canvas, l, t, r, b, radius, border);
        drawLedge(canvas, l, t, r, b, radius, accent);
    }
}
