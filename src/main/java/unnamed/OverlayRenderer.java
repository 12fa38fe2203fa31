/*
 * Gathers, for a canvas-drawn overlay, the fonts, theme colors and drawing helpers its views
 * share. The constructor reads the display density, loads seven typefaces through FontLoader with
 * a fallback to the default typeface, and resolves every color once through ThemeColors, so these
 * fields stay fixed for the life of the instance. The static helpers need no instance: they build
 * and tune Paint objects, place text baselines, build hexagon outlines and draw named vector
 * icons. Icon outlines are parsed from path data on first use, shifted into a 0 to 960 box and
 * kept in IconPathCache. On each draw they are scaled to the requested size around a center point.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.PathParser;

import com.selderel.optimize.R;

import java.util.HashMap;

/**
 * Declared final, so it cannot be subclassed. One instance carries the values resolved from one
 * Context, while the static methods below are called without an instance and take everything they
 * need, including density, as arguments.
 */
public final class OverlayRenderer {
    /**
     * These seven public fields are neither final nor set in the constructor, so each starts at
     * Java's default of 0 or 0f and holds whatever other code assigns later; anything that reads
     * them before that assignment sees zero.
     */
    public float cornerRadius;      // pixels per unit of a 1280-wide design
    public float cutoutPadding;     // left offset of the panel layout past a cutout
    public float strokeWidth;       // pixels per unit of the panel layout
    /**
     * The two insets are whole pixels held as ints, unlike the float fields above, so a float
     * value must be cast explicitly by whoever assigns them.
     */
    public int safeInsetLeft;
    public int safeInsetRight;
    public int layoutMode;          // real display width in pixels
    public int gravity;             // real display height in pixels

    /**
     * Kept after construction because loadFont is an instance method that passes it to FontLoader;
     * it is assigned first in the constructor so every later loadFont call already has it.
     */
    public final Context context;

    /**
     * Snapshot of the display density taken once in the constructor; a later density change is not
     * picked up by this instance. createTextPaint is static, so callers pass this value in
     * explicitly to turn dp sizes into pixels.
     */
    public final float density;

    /** Chakra Petch font family. */
    public final Typeface fontRegular;
    /**
     * Every typeface field holds the result of loadFont, which replaces a null from FontLoader
     * with Typeface.DEFAULT, so none of them is null after construction and a missing font renders
     * in the default face.
     */
    public final Typeface fontMedium;
    public final Typeface fontSemibold;
    public final Typeface fontBold;

    /** Oxanium font family. */
    public final Typeface oxaniumMedium;
    /**
     * The second family is loaded in three weights only; there is no regular-weight field for it,
     * and each weight falls back to the default typeface on its own.
     */
    public final Typeface oxaniumSemibold;
    public final Typeface oxaniumBold;

    /**
     * Each color field is a packed ARGB int resolved once through ThemeColors.resolve in the
     * constructor; being final, none of them follows a later theme change, which takes a new
     * instance.
     */
    public final int colorAccent;
    public final int colorTextHigh;
    public final int colorIce;
    public final int colorWhite;
    public final int colorOverlayText2;
    public final int colorOverlayMuted;
    public final int colorOverlayLabel;
    public final int colorOverlayLabelEmpty;
    public final int colorOnAccent;
    public final int colorOverlayHex;
    public final int colorOverlayHexInner;
    public final int colorOverlayCatalog;
    public final int colorOverlayCatalogLabel;
    public final int colorOverlayCoral;
    public final int colorOverlayGreen;
    public final int colorOverlayRed;
    public final int colorOverlayCoral70;
    public final int colorOverlayCoralInk;
    public final int colorOverlayCoralInk2;
    public final int colorOverlayWarn;
    public final int colorOverlayWarn60;
    public final int colorToastBackground;
    public final int colorPillBackground;
    public final int colorSliderBackground;
    public final int colorDim55;
    public final int colorDim60;
    /**
     * Five colors in resource order, so index 0 holds the panel_0 resource and index 4 the panel_4
     * one; indexes outside 0 to 4 throw ArrayIndexOutOfBoundsException. The array reference is
     * final but its elements can still be overwritten by any code holding it.
     */
    public final int[] panelColors;
    /**
     * These accent variants are read from their own color resources rather than computed from
     * colorAccent with withAlpha, so each follows its own resource independently.
     */
    public final int colorAccent05;
    public final int colorAccent12;
    public final int colorAccent18;
    public final int colorAccent20;
    public final int colorAccent22;
    public final int colorAccent28;
    public final int colorAccent30;
    public final int colorAccent40;
    public final int colorAccent45;
    public final int colorAccent50;
    public final int colorAccent60;
    public final int colorAccent70;
    public final int colorTextMuted;
    public final int colorAccent07;
    public final int colorAccent08;
    public final int colorAccent14;
    public final int colorAccent16;
    public final int colorAccent35;
    public final int colorAccent55;
    public final int colorBlack50;
    public final int colorBezel0;
    public final int colorBezel1;
    public final int colorScreen;
    public final int colorPunchRing;
    public final int colorLocked;
    public final int colorOverlayWarn80;
    public final int colorOverlayGoldInk;
    /**
     * Four colors in resource order, valid indexes 0 to 3, and, as with panelColors, the elements
     * stay writable through the public reference.
     */
    public final int[] sensitivityColors;

    /**
     * Does all loading up front: seven font loads and every color lookup happen here, so it is
     * cheaper to reuse one instance than to build one per draw.
     */
    public OverlayRenderer(Context context) {
        // Must stay the first assignment, because the loadFont calls below read this field; moving
        // it later would hand FontLoader a null context.
        this.context = context;
        // DisplayMetrics.density is the factor from dp to pixels, for example 2.75 on a screen of
        // 440 dpi, since density is dpi divided by 160.
        this.density = context.getResources().getDisplayMetrics().density;
        // The first family's four weights, then the second family's three; each call falls back to
        // the default typeface independently, so one missing weight does not affect the others.
        this.fontRegular = loadFont(R.font.chakra_petch_regular);
        this.fontMedium  = loadFont(R.font.chakra_petch_medium);
        this.fontSemibold = loadFont(R.font.chakra_petch_semibold);
        this.fontBold    = loadFont(R.font.chakra_petch_bold);
        this.oxaniumMedium   = loadFont(R.font.oxanium_medium);
        this.oxaniumSemibold = loadFont(R.font.oxanium_semibold);
        this.oxaniumBold     = loadFont(R.font.oxanium_bold);
        // Each lookup goes through ThemeColors with this Context, so the values reflect the theme
        // in force at the moment of construction.
        this.colorAccent  = ThemeColors.resolve(context, R.color.zy_accent);
        this.colorTextHigh = ThemeColors.resolve(context, R.color.zy_text_hi);
        this.colorIce     = ThemeColors.resolve(context, R.color.zy_ice);
        this.colorWhite   = ThemeColors.resolve(context, R.color.zy_white);
        this.colorOverlayText2        = ThemeColors.resolve(context, R.color.zy_ov_text2);
        this.colorOverlayMuted        = ThemeColors.resolve(context, R.color.zy_ov_muted);
        this.colorOverlayLabel        = ThemeColors.resolve(context, R.color.zy_ov_label);
        this.colorOverlayLabelEmpty   = ThemeColors.resolve(context, R.color.zy_ov_label_empty);
        this.colorOnAccent           = ThemeColors.resolve(context, R.color.zy_on_accent);
        this.colorOverlayHex          = ThemeColors.resolve(context, R.color.zy_ov_hex);
        this.colorOverlayHexInner     = ThemeColors.resolve(context, R.color.zy_ov_hex_in);
        this.colorOverlayCatalog      = ThemeColors.resolve(context, R.color.zy_ov_catalog);
        this.colorOverlayCatalogLabel = ThemeColors.resolve(context, R.color.zy_ov_cat_label);
        this.colorOverlayCoral       = ThemeColors.resolve(context, R.color.zy_ov_coral);
        this.colorOverlayGreen       = ThemeColors.resolve(context, R.color.zy_ov_green);
        this.colorOverlayRed         = ThemeColors.resolve(context, R.color.zy_ov_red);
        this.colorOverlayCoral70      = ThemeColors.resolve(context, R.color.zy_ov_coral_70);
        this.colorOverlayCoralInk     = ThemeColors.resolve(context, R.color.zy_ov_coral_ink);
        this.colorOverlayCoralInk2    = ThemeColors.resolve(context, R.color.zy_ov_coral_ink2);
        this.colorOverlayWarn         = ThemeColors.resolve(context, R.color.zy_ov_warn);
        this.colorOverlayWarn60       = ThemeColors.resolve(context, R.color.zy_ov_warn_60);
        ThemeColors.resolve(context, R.color.zy_ov_toast_text);
        this.colorToastBackground     = ThemeColors.resolve(context, R.color.zy_ov_toast_bg);
        this.colorPillBackground      = ThemeColors.resolve(context, R.color.zy_ov_pill_bg);
        this.colorSliderBackground    = ThemeColors.resolve(context, R.color.zy_ov_slider_bg);
        this.colorDim55              = ThemeColors.resolve(context, R.color.zy_ov_dim_55);
        this.colorDim60              = ThemeColors.resolve(context, R.color.zy_ov_dim_60);
        // The array literal fixes the index order; inserting or reordering lookups here changes
        // which color every caller gets for a given index.
        this.panelColors             = new int[] {
                ThemeColors.resolve(context, R.color.zy_ov_panel_0),
                ThemeColors.resolve(context, R.color.zy_ov_panel_1),
                ThemeColors.resolve(context, R.color.zy_ov_panel_2),
                ThemeColors.resolve(context, R.color.zy_ov_panel_3),
                ThemeColors.resolve(context, R.color.zy_ov_panel_4),
        };
        this.colorAccent05 = ThemeColors.resolve(context, R.color.zy_accent_05);
        this.colorAccent12  = ThemeColors.resolve(context, R.color.zy_accent_12);
        this.colorAccent18  = ThemeColors.resolve(context, R.color.zy_accent_18);
        this.colorAccent20  = ThemeColors.resolve(context, R.color.zy_accent_20);
        this.colorAccent22  = ThemeColors.resolve(context, R.color.zy_accent_22);
        this.colorAccent28 = ThemeColors.resolve(context, R.color.zy_accent_28);
        this.colorAccent30 = ThemeColors.resolve(context, R.color.zy_accent_30);
        this.colorAccent40 = ThemeColors.resolve(context, R.color.zy_accent_40);
        this.colorAccent45 = ThemeColors.resolve(context, R.color.zy_accent_45);
        this.colorAccent50 = ThemeColors.resolve(context, R.color.zy_accent_50);
        this.colorAccent60 = ThemeColors.resolve(context, R.color.zy_accent_60);
        this.colorAccent70 = ThemeColors.resolve(context, R.color.zy_accent_70);
        this.colorTextMuted = ThemeColors.resolve(context, R.color.zy_text_mute);
        this.colorAccent07 = ThemeColors.resolve(context, R.color.zy_accent_07);
        this.colorAccent08  = ThemeColors.resolve(context, R.color.zy_accent_08);
        this.colorAccent14 = ThemeColors.resolve(context, R.color.zy_accent_14);
        this.colorAccent16 = ThemeColors.resolve(context, R.color.zy_accent_16);
        this.colorAccent35 = ThemeColors.resolve(context, R.color.zy_accent_35);
        this.colorAccent55 = ThemeColors.resolve(context, R.color.zy_accent_55);
        this.colorBlack50 = ThemeColors.resolve(context, R.color.zy_black_50);
        this.colorBezel0                 = ThemeColors.resolve(context, R.color.zy_ov_bezel_0);
        this.colorBezel1                 = ThemeColors.resolve(context, R.color.zy_ov_bezel_1);
        this.colorScreen                 = ThemeColors.resolve(context, R.color.zy_ov_screen);
        this.colorPunchRing              = ThemeColors.resolve(context, R.color.zy_ov_punch_ring);
        this.colorLocked                 = ThemeColors.resolve(context, R.color.zy_ov_locked);
        this.colorOverlayWarn80          = ThemeColors.resolve(context, R.color.zy_ov_warn_80);
        this.colorOverlayGoldInk         = ThemeColors.resolve(context, R.color.zy_ov_gold_ink);
        this.sensitivityColors          = new int[] {
            ThemeColors.resolve(context, R.color.zy_ov_sensi_0),
            ThemeColors.resolve(context, R.color.zy_ov_sensi_1),
            ThemeColors.resolve(context, R.color.zy_ov_sensi_2),
            ThemeColors.resolve(context, R.color.zy_ov_sensi_3),
        };
    }

    /**
     * Returns color with its alpha byte replaced by alpha scaled from the range 0 to 1 up to 0 to
     * 255, keeping the red, green and blue bytes unchanged.
     */
    public static int withAlpha(int color, float alpha) {
        // Clamping first keeps the value inside 0 to 255, which setAlphaComponent requires.
        // Examples: 0.5 gives round(127.5) = 128; 1.3 is cut to 1 and gives 255; -0.2 gives 0. A
        // NaN alpha passes through both clamps unchanged and Math.round turns it into 0, so the
        // color becomes fully transparent.
        return ColorUtils.setAlphaComponent(color, Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f));
    }

    /**
     * Gives a y offset from the top of a text box to its baseline as a fixed fraction of the
     * paint's text size, plus a caller adjustment; the bold flag only picks the fraction and does
     * not change the paint.
     */
    public static float baselineOffset(Paint paint, boolean bold, float offset) {
        // Example: text size 40 px, bold true, offset 2 gives 40 × 0.915 + 2 = 38.6; the same
        // paint with bold false gives 40 × 0.992 + 2 = 41.68. A zero text size returns just
        // offset.
        return paint.getTextSize() * (bold ? 0.915f : 0.992f) + offset;
    }

    // Shifts left by half the letter spacing (em × text size) to compensate the trailing spacing.
    public static void drawCenteredText(Canvas canvas, Paint paint, String text, float centerX, float baselineY) {
        // Reads the letter spacing in em from the paint; the text is not measured here, so
        // horizontal centering relies on the paint's own alignment, which this method leaves as it
        // is.
        float letterSpacing = paint.getLetterSpacing();
        // Example: text size 30 px and letter spacing 0.1 em move x left by 30 × 0.1 / 2 = 1.5 px;
        // with zero spacing the text is drawn at centerX exactly. The y value is used as a
        // baseline, not as a top or a center.
        canvas.drawText(text, centerX - paint.getTextSize() * letterSpacing / 2, baselineY, paint);
    }

    /**
     * Builds an antialiased fill paint in color whose edges are softened by a normal blur when the
     * size is large enough; a new Paint is made on each call, so callers can change it without
     * affecting others.
     */
    public static Paint createBlurPaint(int color, float hairlineDp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The color keeps its own alpha, so a translucent color yields a translucent glow;
        // withAlpha can be applied to the color before it is passed in.
        paint.setColor(color);
        // The argument is halved and used as pixels without multiplying by density, so callers
        // must pass a value already in the canvas's drawing units.
        float blurPx = hairlineDp / 2;
        // Only sizes above half a pixel get a filter: the radius below is (blurPx - 0.5) /
        // 0.57735, which BlurMaskFilter needs to be positive, and this guard keeps it so. Example:
        // hairlineDp 3 gives blurPx 1.5 and radius 1.0 / 0.57735 ≈ 1.73; hairlineDp 1 gives blurPx
        // 0.5 and no filter, leaving a sharp edge.
        if (blurPx > 0.5f) {
            // Converts the blur size to a BlurMaskFilter radius.
            paint.setMaskFilter(new BlurMaskFilter((blurPx - 0.5f) / 0.57735f, BlurMaskFilter.Blur.NORMAL));
        }
        return paint;
    }

    /**
     * Build.VERSION_CODES.P is API level 28, so this is true on Android 9 and later; SDK_INT is a
     * static constant, so calling it per frame costs nothing worth caching.
     */
    public static boolean isApi28OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Writes a six-sided outline into the caller's path inside the box from (x, y) to (x + width,
     * y + height): the flat top and bottom edges span the middle half of the width, and the side
     * points sit at mid-height. Example: x 0, y 0, width 100, height 80 gives (25, 0), (75, 0),
     * (100, 40), (75, 80), (25, 80), (0, 40).
     */
    public static void buildHexagonPath(Path path, float x, float y, float width, float height) {
        // Resetting first lets one Path be reused across frames; without it each call would add
        // another hexagon to the earlier ones.
        path.reset();
        // hw is a quarter of the width, so x + hw and x + 3 × hw mark the ends of the flat edges;
        // a zero width or height collapses the shape to a line or a point but still yields a
        // closed path.
        float hw = width * 0.25f, right = x + width, bottom = y + height;
        // The outline starts at the left end of the top edge and runs clockwise on screen, where y
        // grows downward, which matters only for fill rules that depend on direction.
        path.moveTo(x + hw, y);
        path.lineTo(x + 3f * hw, y);
        path.lineTo(right, y + height / 2f);
        path.lineTo(x + 3f * hw, bottom);
        path.lineTo(x + hw, bottom);
        path.lineTo(x, y + height / 2f);
        // close adds the last edge from the left point back to the start, so stroking draws all
        // six sides.
        path.close();
    }

    /**
     * Fill-only shortcut: passing 0 as the stroke draws with Style.FILL and leaves the paint's
     * stroke width and join untouched.
     */
    public static void drawIcon(Canvas canvas, String name, float cx, float cy, float size, Paint paint) {
        drawIconWithStroke(canvas, name, cx, cy, size, paint, 0f);
    }

    /**
     * Draws the named icon as a square of side size centered on (cx, cy) with the caller's paint;
     * a positive strokePx also outlines the filled shape to thicken it. The outline comes from the
     * shared cache, is built from the table below on the first request for that name, and is then
     * scaled from its 960-unit box to size pixels under a saved canvas state.
     */
    public static void drawIconWithStroke(Canvas canvas, String name, float cx, float cy, float size, Paint paint, float strokePx) {
        // The cache is a static map shared by every caller and keyed by icon name; entries are not
        // removed here, so a known name is parsed on its first request and reused after that.
        HashMap cache = IconPathCache.cache;
        // The raw map returns Object, so the entry is cast to Path; anything other than a Path
        // stored under the name would throw ClassCastException here.
        Path path = (Path) cache.get(name);
        // Only a miss runs the lookup table below; a hit goes straight to drawing.
        if (path == null) {
            // Icon path data uses a 960-unit viewport with y running from -960 to 0.
            String d;
            // Matching is exact and case-sensitive on the whole string; a name differing in case,
            // spacing or prefix falls to default. A null name throws NullPointerException, because
            // a switch on a String calls hashCode.
            switch (name) {
                case "volume_up":
                    d = "M561.54-155.62v-62q86.54-27.53 139.42-100 52.89-72.46 52.89-163.38t-52.89-163.38q-52.88-72.47-139.42-100v-62q111.69 29.92 182 119.92 70.3 90 70.3 205.46 0 115.46-70.3 205.46-70.31 90-182 119.92ZM146.16-380v-200h148.46l171.53-171.53v543.06L294.62-380H146.16Zm415.38 46.15v-294.3q40.46 22 62.54 61.96 22.07 39.96 22.07 86.19 0 45.61-22.27 84.88-22.27 39.27-62.34 61.27ZM406.15-606l-86 86h-114v80h114l86 86v-252Zm-100 126Z";
                    break;
                case "mobile_off":
                    d = "M826.92-38.77 34.15-831.54l42.16-42.15L869.08-80.92l-42.16 42.15ZM220-687.23l60 60V-230h390.54L740-160.54V-60H220v-627.23ZM280-170v50h400v-50H280Zm44.54-560-59-60H680v-50H240.92l-17.23-17.23V-900H740v576.77l-60-60V-730H324.54ZM480-170Zm-19.54-620Z";
                    break;
                case "headphones":
                    d = "M341.54-140H140v-339.95q0-70.82 26.77-132.66 26.77-61.85 72.77-107.85 46-46 107.82-72.77Q409.19-820 479.98-820t132.63 26.77q61.85 26.77 107.85 72.77 46 46 72.77 107.85Q820-550.76 820-479.94V-140H618.46v-283.08H760V-480q0-117-81.5-198.5T480-760q-117 0-198.5 81.5T200-480v56.92h141.54V-140Zm-60-223.08H200V-200h81.54v-163.08Zm396.92 0V-200H760v-163.08h-81.54Zm-396.92 0H200h81.54Zm396.92 0H760h-81.54Z";
                    break;
                case "verified":
                    d = "m352.46-85.39-71.38-120.3-135.54-29.7 13.23-139.53L66.93-480l91.84-105.08-13.23-139.53 135.54-29.7 71.38-120.3L480-820.46l127.54-54.15 71.38 120.3 135.54 29.7-13.23 139.53L893.07-480l-91.84 105.08 13.23 139.53-135.54 29.7-71.38 120.3L480-139.54 352.46-85.39ZM378-162l102-43.23L583.23-162 640-258l110-25.23L740-396l74-84-74-85.23L750-678l-110-24-58-96-102 43.23L376.77-798 320-702l-110 24 10 112.77L146-480l74 84-10 114 110 24 58 96Zm102-318Zm-42 128.15L650.15-564 608-607.38l-170 170-86-84.77L309.85-480 438-351.85Z";
                    break;
                case "pan_tool_alt":
                    d = "M356-140 79.08-478l57.15-53L300-422.77v-437.61h60v551.99l-139.85-91.84L384.77-200H760v-400h60v460H356Zm97.46-320v-260h60v260h-60Zm153.46 0v-216.15h60V-460h-60Zm-47.69 105.39Z";
                    break;
                case "exit_to_app":
                    d = "M140-140v-214.61h60V-200h560v-560H200v154.61h-60V-820h680v680H140Zm286.92-161.54-42.15-43.38L489.85-450H140v-60h349.85L384.77-615.08l42.15-43.38L605.38-480 426.92-301.54Z";
                    break;
                case "smartphone":
                    d = "M220-60v-840h520v840H220Zm60-110v50h400v-50H280Zm0-60h400v-500H280v500Zm0-560h400v-50H280v50Zm0 0v-50 50Zm0 620v50-50Z";
                    break;
                case "arrow_back":
                    d = "m294.92-450 227.85 227.85L480-180 180-480l300-300 42.77 42.15L294.92-510H780v60H294.92Z";
                    break;
                case "r_battery_5_bar":
                    // The replace runs on the literal before parsing and only on a cache miss, so
                    // its cost is paid once per name; the cached Path holds the rewritten data.
                    d = "M306.89-74.02q-14.66 0-24.48-9.82t-9.82-24.25v-679.82q0-14.43 9.82-24.37 9.82-9.94 24.48-9.94h89.04v-29.690q0-14.43 9.83-24.37 9.82-9.94 24.24-9.94h100q14.42 0 24.24 9.94 9.83 9.94 9.83 24.37v29.69h89.28q14.42 0 24.24 9.94 9.82 9.94 9.82 24.37v679.82q0 14.43-9.82 24.25t-24.24 9.82H306.89Zm34.07-507.89h278.08v-171.94H340.96v171.94Z".replace("29.690q", "29.69q");
                    break;
                case "notifications_off":
                    // Same one-time rewrite of a single token before parsing as in the entry
                    // above, paid only on this name's first request.
                    d = "M180-204.62v-59.99h72.31v-298.47q0-28 6.77-55.63 6.77-27.63 20.31-52.67L324.77-626q-6.23 15.25-9.35 30.98-3.11 15.74-3.11 31.94v298.47h291.08l-522-520.47 42.15-42.15 713.69 713.69-42.15 42.15-134.46-133.23H180Zm527.69-153.23-60-59.99v-145.24q0-69.46-49.11-118.57-49.12-49.12-118.58-49.12-29.65 0-57.02 9.73-27.37 9.730-49.29 29.19l-43.38-43.38q21.15-18.31 46.27-31.27 25.11-12.96 53.42-18.58V-860h100v74.92q78.46 16.54 128.08 78.73 49.61 62.2 49.61 143.27v205.23Zm-249.84-51.92Zm22.08 317.46q-29.85 0-51.04-21.24-21.2-21.24-21.2-51.07h144.62q0 29.93-21.26 51.12-21.26 21.19-51.12 21.19Zm30.76-462.54Z".replace("9.730-", "9.73-");
                    break;
                case "r_memory":
                    d = "M377-411.07v-136.86q0-14.43 9.82-24.25t24.25-9.82h136.86q14.43 0 24.25 9.82t9.82 24.25v136.86q0 14.43-9.82 24.25T547.93-377H411.07q-14.43 0-24.25-9.82T377-411.07Zm-21.07 268.36v-51.31h-93.78q-27.6 0-47.86-20.27-20.27-20.26-20.27-47.86v-93.78h-51.37q-13.43 0-22.46-9.13-9.04-9.13-9.04-22.46 0-13.32 9.07-22.18 9.08-8.87 22.49-8.87h51.31v-126.86h-51.31q-13.41 0-22.49-9.13-9.07-9.13-9.07-22.46 0-13.32 9.07-22.18 9.08-8.87 22.49-8.87h51.31v-93.78q0-27.7 20.27-48.03 20.26-20.34 47.86-20.34h93.78v-47.34q0-13.32 9.13-22.3 9.13-8.99 22.46-8.99 13.32 0 22.17 9.01 8.85 9 8.85 22.31v47.31h126.89v-47.37q0-13.33 9.13-22.29 9.13-8.97 22.46-8.97 13.32 0 22.18 9.01 8.87 9 8.87 22.31v47.31h93.78q27.7 0 48.03 20.34 20.34 20.33 20.34 48.03v93.78h47.34q13.32 0 22.3 9.02 8.99 9.01 8.99 22.33 0 13.33-9.01 22.29-9 8.97-22.31 8.97h-47.31v126.89h47.37q13.33 0 22.29 9.02 8.97 9.01 8.97 22.33 0 13.33-9.01 22.31-9 8.98-22.31 8.98h-47.31v93.78q0 27.6-20.34 47.86-20.33 20.27-48.03 20.27h-93.78v51.37q0 13.43-9.02 22.46-9.01 9.04-22.33 9.04-13.33 0-22.31-9.07-8.98-9.08-8.98-22.49v-51.31H418.57v51.31q0 13.41-9.02 22.49-9.01 9.07-22.33 9.07-13.33 0-22.31-9.07-8.98-9.08-8.98-22.49Zm345.92-119.44v-439.7h-439.7v439.7h439.7Z";
                    break;
                case "volume_off":
                    d = "M778.92-74.46 658.31-195.08q-20.77 13.31-43.77 23.08-23 9.77-47.62 16.38v-62q12.85-4.61 25-9.42 12.16-4.81 23-11.42L471.54-381.85v173.38L300-380H151.54v-200h121.85L79.85-773.54 122-815.69l699.07 699.07-42.15 42.16Zm-19.54-216.23-43-43q20.85-32.54 31.85-69.81t11-77.5q0-90.92-52.88-163.38-52.89-72.47-139.43-100v-62Q679-776.46 749.11-686.46q70.12 90 70.12 205.46 0 52.62-15.65 101.04-15.66 48.42-44.2 89.27ZM636.92-413.15l-70-70v-145q40.46 22 62.54 61.96T651.54-480q0 17.69-3.66 34.5-3.65 16.81-10.96 32.35ZM471.54-578.54l-86.31-86.69 86.31-86.3v172.99Zm-60 224.54v-87.85L333.39-520H211.54v80h114l86 86Zm-39.08-126.92Z";
                    break;
                case "r_schedule":
                    d = "M515.63-493.54v-165.87q0-14.12-9.29-23.38-9.28-9.25-23.29-9.25t-23.34 9.25q-9.34 9.26-9.34 23.38v178.93q0 6.72 2.24 12.4 2.24 5.69 6.72 11.23l141.13 146.13Q610.48-300 624.9-300.5q14.43-.5 24.38-10.22 9.96-9.71 9.96-23.91t-9.96-24.15L515.63-493.54Zm-35.6 419.52q-83.46 0-157.51-31.95-74.05-31.94-129.32-87.21-55.28-55.26-87.23-129.3-31.95-74.03-31.95-157.49 0-83.46 32-157.54 32-74.07 87.2-129.27 55.2-55.2 129.25-87.32 74.05-32.12 157.53-32.12t157.53 32.12q74.05 32.12 129.25 87.32 55.2 55.2 87.32 129.25 32.12 74.05 32.12 157.53T854.1-322.47q-32.12 74.05-87.32 129.25-55.2 55.2-129.24 87.2t-157.51 32Z";
                    break;
                case "battery_charging_full":
                    d = "M661.54-90.39v-112.69h-80.77l117.69-186.53v112.69h80.77L661.54-90.39ZM357.69-160Zm-60 60v-690.38h108.46V-860h147.7v69.62h108.46v314.23q-16 .77-30.81 3.5-14.81 2.73-29.19 7.8v-265.92H357.69V-160h98.23q6.08 17.23 14.31 32.04 8.23 14.8 19.62 27.96H297.69Z";
                    break;
                case "coffee":
                    d = "M445-255.39q-110.08 0-187.54-75.34Q180-406.08 180-515.38V-820h555q51.85 0 88.42 35.81Q860-748.38 860-696.92q0 52.61-36.39 89.77Q787.23-570 735-570h-28.85v54.62q0 108.53-76.11 184.26-76.12 75.73-185.04 75.73ZM240-630h406.15v-130H240v130Zm466.15 0H735q27.31 0 46.15-19.61Q800-669.23 800-696.92q0-26.54-19.23-44.81Q761.54-760 735-760h-28.85v130ZM180-140v-60h600v60H180Z";
                    break;
                case "delete":
                    d = "M220-140v-580h-40v-60h180v-35.38h240V-780h180v60h-40v580H220Zm60-60h400v-520H280v520Zm96.16-80h59.99v-360h-59.99v360Zm147.69 0h59.99v-360h-59.99v360ZM280-720v520-520Z";
                    break;
                case "memory":
                    d = "M380-380v-200h200v200H380Zm60-60h80v-80h-80v80Zm-70 290.77V-220H220v-150h-70.77v-60H220v-100h-70.77v-60H220v-150h150v-70.77h60V-740h100v-70.77h60V-740h150v150h70.77v60H740v100h70.77v60H740v150H590v70.77h-60V-220H430v70.77h-60ZM680-280v-400H280v400h400ZM480-480Z";
                    break;
                case "drag_indicator":
                    d = "M360-175.39q-26.65 0-45.63-18.98-18.98-18.98-18.98-45.63 0-26.65 18.98-45.63 18.98-18.98 45.63-18.98 26.65 0 45.63 18.98 18.98 18.98 18.98 45.63 0 26.65-18.98 45.63-18.98 18.98-45.63 18.98Zm240 0q-26.65 0-45.63-18.98-18.98-18.98-18.98-45.63 0-26.65 18.98-45.63 18.98-18.98 45.63-18.98 26.65 0 45.63 18.98 18.98 18.98 18.98 45.63 0 26.65-18.98 45.63-18.98 18.98-45.63 18.98Zm-240-240q-26.65 0-45.63-18.98-18.98-18.98-18.98-45.63 0-26.65 18.98-45.63 18.98-18.98 45.63-18.98 26.65 0 45.63 18.98 18.98 18.98 18.98 45.63 0 26.65-18.98 45.63-18.98 18.98-45.63 18.98Zm240 0q-26.65 0-45.63-18.98-18.98-18.98-18.98-45.63 0-26.65 18.98-45.63 18.98-18.98 45.63-18.98 26.65 0 45.63 18.98 18.98 18.98 18.98 45.63 0 26.65-18.98 45.63-18.98 18.98-45.63 18.98Zm-240-240q-26.65 0-45.63-18.98-18.98-18.98-18.98-45.63 0-26.65 18.98-45.63 18.98-18.98 45.63-18.98 26.65 0 45.63 18.98 18.98 18.98 18.98 45.63 0 26.65-18.98 45.63-18.98 18.98-45.63 18.98Zm240 0q-26.65 0-45.63-18.98-18.98-18.98-18.98-45.63 0-26.65 18.98-45.63 18.98-18.98 45.63-18.98 26.65 0 45.63 18.98 18.98 18.98 18.98 45.63 0 26.65-18.98 45.63-18.98 18.98-45.63 18.98Z";
                    break;
                case "public":
                    d = "M331.86-129.92q-69.37-29.92-120.68-81.21-51.31-51.29-81.25-120.63Q100-401.1 100-479.93q0-78.84 29.92-148.21t81.21-120.68q51.29-51.31 120.63-81.25Q401.1-860 479.93-860q78.84 0 148.21 29.92t120.68 81.21q51.31 51.29 81.25 120.63Q860-558.9 860-480.07q0 78.84-29.92 148.21t-81.21 120.68q-51.29 51.31-120.63 81.25Q558.9-100 480.07-100q-78.84 0-148.21-29.92ZM440-162v-78q-33 0-56.5-23.5T360-320v-40L168-552q-3 18-5.5 36t-2.5 36q0 121 79.5 212T440-162Zm276-102q41-45 62.5-100.5T800-480.14q0-98.24-54.31-179.43-54.31-81.2-145.69-117.2V-760q0 33-23.5 56.5T520-680h-80v80q0 17-11.5 28.5T400-560h-80v80h240q17 0 28.5 11.5T600-440v120h40q26 0 47 15.5t29 40.5Z";
                    break;
                case "remove":
                    d = "M220-450v-60h520v60H220Z";
                    break;
                case "fiber_manual_record":
                    d = "M480-480ZM296.04-296.04Q220-372.08 220-480t76.04-183.96Q372.08-740 480-740t183.96 76.04Q740-587.92 740-480t-76.04 183.96Q587.92-220 480-220t-183.96-76.04ZM621.5-338.5Q680-397 680-480t-58.5-141.5Q563-680 480-680t-141.5 58.5Q280-563 280-480t58.5 141.5Q397-280 480-280t141.5-58.5Z";
                    break;
                case "tablet":
                    d = "M60-180v-600h840v600H60Zm110-540h-50v480h50v-480Zm60 480h500v-480H230v480Zm560-480v480h50v-480h-50Zm0 0h50-50Zm-620 0h-50 50Z";
                    break;
                case "swap_horiz":
                    d = "M286.15-180.39 100-366.54l186.15-186.15 42.16 42.77-113.39 113.38h291.23v60H214.92l113.39 113.39-42.16 42.76Zm387.7-227.3-42.16-42.77 113.39-113.39H453.85v-59.99h291.23L631.69-737.23 673.85-780 860-593.85 673.85-407.69Z";
                    break;
                case "r_device_thermostat":
                    d = "M334.2-134.2q-60.18-60.17-60.18-145.91 0-51.37 22.88-97.09 22.88-45.71 68.12-68.43V-771q0-47.97 33.68-81.59 33.67-33.63 81.24-33.63 47.58 0 81.43 33.63 33.85 33.62 33.85 81.59v325.37q45 22.78 68 68.49 23 45.71 23 97.14 0 85.63-60.35 145.8-60.35 60.18-145.92 60.18-85.58 0-145.75-60.18Zm98.95-380.32h93.7v-52.52H480v-40.92h46.85v-85.08H480v-40.42h46.85V-771q0-19.87-13.53-33.36-13.52-13.49-33.44-13.49-19.92 0-33.33 13.49-13.4 13.49-13.4 33.36v256.48Z";
                    break;
                case "network_check":
                    d = "m84-516-62.46-62.46q91.15-92.38 209.88-141.58Q350.15-769.23 480-769.23q22.08 0 43.77 1.31 21.69 1.31 43.77 3.92l-43.85 86.77q-10.92-1.39-21.84-2.08Q490.92-680 480-680q-112 0-214.5 42.5T84-516Zm170 170-62.46-63.69q52.38-52.38 119.85-82.27 67.46-29.88 141.53-36.04l-47.07 97.54q-43.23 9.46-81.89 31.31Q285.31-377.31 254-346Zm202.62 169.23q-27.62-9.08-39.73-34.77-12.12-25.69.19-51.07l221.53-466.46q3.24-6.47 9.7-8.77 6.46-2.31 12.92.3 6.85 2.62 10.27 8.58t1.42 12.81l-130 498.3q-6.84 27.23-32.77 39.31-25.92 12.08-53.53 1.77ZM706-346q-8.92-8.54-17.92-16.15-9-7.62-19.31-14.77l24.31-92.31q20.23 12.85 39.19 27.58 18.96 14.73 36.19 31.96L706-346Zm169.38-169.38q-32.76-30.93-68.19-57.5-35.42-26.58-75.34-46.58l21.84-88.85q51.69 24.85 98.19 57.31t86.58 72.54l-63.08 63.08Z";
                    break;
                case "screenshot_monitor":
                    d = "M610-326.15h143.85V-470h-47.7v96.15H610v47.7ZM206.15-570h47.7v-96.15H350v-47.7H206.15V-570ZM340-140v-80H100v-600h760v600H620v80H340ZM160-280h640v-480H160v480Zm0 0v-480 480Z";
                    break;
                case "expand_less":
                    d = "m296-358.46-42.15-42.16L480-626.77l226.15 226.15L664-358.46l-184-184-184 184Z";
                    break;
                case "expand_more":
                    d = "M480-358.46 253.85-584.62 296-626.77l184 184 184-184 42.15 42.15L480-358.46Z";
                    break;
                case "check_circle":
                    d = "m423.23-309.85 268.92-268.92L650-620.92 423.23-394.15l-114-114L267.08-466l156.15 156.15ZM480.07-100q-78.84 0-148.21-29.92t-120.68-81.21q-51.31-51.29-81.25-120.63Q100-401.1 100-479.93q0-78.84 29.92-148.21t81.21-120.68q51.29-51.31 120.63-81.25Q401.1-860 479.93-860q78.84 0 148.21 29.92t120.68 81.21q51.31 51.29 81.25 120.63Q860-558.9 860-480.07q0 78.84-29.92 148.21t-81.21 120.68q-51.29 51.31-120.63 81.25Q558.9-100 480.07-100Zm-.07-60q134 0 227-93t93-227q0-134-93-227t-227-93q-134 0-227 93t-93 227q0 134 93 227t227 93Zm0-320Z";
                    break;
                case "light_mode":
                    d = "M565-395q35-35 35-85t-35-85q-35-35-85-35t-85 35q-35 35-35 85t35 85q35 35 85 35t85-35Zm-212.46 42.46Q300-405.08 300-480q0-74.92 52.54-127.46Q405.08-660 480-660q74.92 0 127.46 52.54Q660-554.92 660-480q0 74.92-52.54 127.46Q554.92-300 480-300q-74.92 0-127.46-52.54ZM200-450H50v-60h150v60Zm710 0H760v-60h150v60ZM450-760v-150h60v150h-60Zm0 710v-150h60v150h-60ZM262.92-656.92l-93.69-90.46 42.39-44.39 90.23 92.69-38.93 42.16Zm485.46 488.69-90.84-93.31 39.54-41.54 93.69 90.46-42.39 44.39Zm-91.46-528.85 90.46-93.69 44.39 42.39-92.69 90.23-42.16-38.93ZM168.23-211.62l93.31-90.84 40.77 39.54-90.08 94.07-44-42.77ZM480-480Z";
                    break;
                case "sports_esports":
                    d = "m87.69-220 73.39-520h637.84l73.39 520H744.46l-120-120H335.54l-120 120H87.69Zm103.54-60 120-120h338.15l120 120H804l-58-400H214l-57.38 400h34.61ZM680-443.85q15.08 0 25.62-10.53 10.53-10.54 10.53-25.62 0-15.08-10.53-25.62-10.54-10.53-25.62-10.53-15.08 0-25.62 10.53-10.53 10.54-10.53 25.62 0 15.08 10.53 25.62 10.54 10.53 25.62 10.53Zm-80-120q15.08 0 25.62-10.53 10.53-10.54 10.53-25.62 0-15.08-10.53-25.62-10.54-10.53-25.62-10.53-15.08 0-25.62 10.53-10.53 10.54-10.53 25.62 0 15.08 10.53 25.62 10.54 10.53 25.62 10.53Zm-283.85 117.7h47.7v-70h70v-47.7h-70v-70h-47.7v70h-70v47.7h70v70ZM480.62-480Z";
                    break;
                case "aspect_ratio":
                    d = "M570-290h180v-180h-60v120H570v60ZM210-490h60v-120h120v-60H210v180ZM100-180v-600h760v600H100Zm60-60h640v-480H160v480Zm0 0v-480 480Z";
                    break;
                case "swipe_up":
                    d = "M251.92-401.54q-48.3-62.08-73.96-135.61-25.65-73.54-25.65-152.08 0-31.23 3.77-62.27 3.77-31.04 11.31-61.89l-74.62 74.62-33.15-33.54 131.15-131.15 131.15 131.15-33.15 33.54-72.69-72.08q-8.54 29.62-12.31 60.12-3.77 30.5-3.77 61.5 0 68.85 22.31 133.38 22.31 64.54 63.77 120.16l-34.16 34.15Zm61.31 130.85 30.31-64.54 128.69-12.08-123.69-337.46 56.54-21.08 150.46 413.46-125 10.08L615.23-197l251.23-91.54-96.61-262L826-571.61l117.69 319.15-331.92 120.54-298.54-138.77Zm261.31-134.39-64.92-178.77 56.53-21.07 65.54 178.77-57.15 21.07Zm109.92-40.23-51.15-140.38 56.15-21.08L741-466l-56.54 20.69Zm-4.23 96.7Z";
                    break;
                case "devices_fold":
                    d = "M407.69-140v-684.08l257.69-113.53V-820H860v680H407.69Zm60-95.61 137.7-60.85V-845l-137.7 60.08v549.31ZM536.23-200H800v-560H665.38v503.69L536.23-200Zm-68.54-35.61v-549.31 549.31ZM100-755.38V-820h64.62v64.62H100ZM100-140v-64.62h64.62V-140H100Zm0-153.85v-64.61h64.62v64.61H100Zm0-153.84v-64.62h64.62v64.62H100Zm0-153.85v-64.61h64.62v64.61H100Zm153.85-153.84V-820h64.61v64.62h-64.61Zm0 615.38v-64.62h64.61V-140h-64.61Z";
                    break;
                case "add":
                    d = "M450-450H220v-60h230v-230h60v230h230v60H510v230h-60v-230Z";
                    break;
                case "dns":
                    d = "M300.05-697.69q-20.82 0-35.43 14.57Q250-668.55 250-647.74q0 20.82 14.57 35.43 14.57 14.62 35.38 14.62 20.82 0 35.43-14.57Q350-626.83 350-647.65q0-20.81-14.57-35.43-14.57-14.61-35.38-14.61Zm0 375.38q-20.82 0-35.43 14.57Q250-293.17 250-272.35q0 20.81 14.57 35.43 14.57 14.61 35.38 14.61 20.82 0 35.43-14.57Q350-251.45 350-272.26q0-20.82-14.57-35.43-14.57-14.62-35.38-14.62ZM140-487.69v-320h680v320H140Zm60-260v200h560v-200H200Zm-60 635.38v-320h680v320H140Zm60-260v200h560v-200H200Zm0-375.38v200-200Zm0 375.38v200-200Z";
                    break;
                case "mic":
                    d = "M409.04-449.04Q380-478.08 380-520v-240q0-41.92 29.04-70.96Q438.08-860 480-860q41.92 0 70.96 29.04Q580-801.92 580-760v240q0 41.92-29.04 70.96Q521.92-420 480-420q-41.92 0-70.96-29.04ZM480-640Zm-30 510v-131.85q-99-11.31-164.5-84.92Q220-420.39 220-520h60q0 83 58.5 141.5T480-320q83 0 141.5-58.5T680-520h60q0 99.61-65.5 173.23Q609-273.16 510-261.85V-130h-60Zm58.5-361.5Q520-503 520-520v-240q0-17-11.5-28.5T480-800q-17 0-28.5 11.5T440-760v240q0 17 11.5 28.5T480-480q17 0 28.5-11.5Z";
                    break;
                case "apps":
                    d = "M194.27-194.27q-18.88-18.88-18.88-45.73 0-26.85 18.88-45.73 18.88-18.88 45.73-18.88 26.85 0 45.73 18.88 18.88 18.88 18.88 45.73 0 26.85-18.88 45.73-18.88 18.88-45.73 18.88-26.85 0-45.73-18.88Zm240 0q-18.88-18.88-18.88-45.73 0-26.85 18.88-45.73 18.88-18.88 45.73-18.88 26.85 0 45.73 18.88 18.88 18.88 18.88 45.73 0 26.85-18.88 45.73-18.88 18.88-45.73 18.88-26.85 0-45.73-18.88Zm240 0q-18.88-18.88-18.88-45.73 0-26.85 18.88-45.73 18.88-18.88 45.73-18.88 26.85 0 45.73 18.88 18.88 18.88 18.88 45.73 0 26.85-18.88 45.73-18.88 18.88-45.73 18.88-26.85 0-45.73-18.88Zm-480-240q-18.88-18.88-18.88-45.73 0-26.85 18.88-45.73 18.88-18.88 45.73-18.88 26.85 0 45.73 18.88 18.88 18.88 18.88 45.73 0 26.85-18.88 45.73-18.88 18.88-45.73 18.88-26.85 0-45.73-18.88Zm240 0q-18.88-18.88-18.88-45.73 0-26.85 18.88-45.73 18.88-18.88 45.73-18.88 26.85 0 45.73 18.88 18.88 18.88 18.88 45.73 0 26.85-18.88 45.73-18.88 18.88-45.73 18.88-26.85 0-45.73-18.88Zm240 0q-18.88-18.88-18.88-45.73 0-26.85 18.88-45.73 18.88-18.88 45.73-18.88 26.85 0 45.73 18.88 18.88 18.88 18.88 45.73 0 26.85-18.88 45.73-18.88 18.88-45.73 18.88-26.85 0-45.73-18.88Zm-480-240q-18.88-18.88-18.88-45.73 0-26.85 18.88-45.73 18.88-18.88 45.73-18.88 26.85 0 45.73 18.88 18.88 18.88 18.88 45.73 0 26.85-18.88 45.73-18.88 18.88-45.73 18.88-26.85 0-45.73-18.88Zm240 0q-18.88-18.88-18.88-45.73 0-26.85 18.88-45.73 18.88-18.88 45.73-18.88 26.85 0 45.73 18.88 18.88 18.88 18.88 45.73 0 26.85-18.88 45.73-18.88 18.88-45.73 18.88-26.85 0-45.73-18.88Zm240 0q-18.88-18.88-18.88-45.73 0-26.85 18.88-45.73 18.88-18.88 45.73-18.88 26.85 0 45.73 18.88 18.88 18.88 18.88 45.73 0 26.85-18.88 45.73-18.88 18.88-45.73 18.88-26.85 0-45.73-18.88Z";
                    break;
                case "edit":
                    d = "M200-200h50.46l409.46-409.46-50.46-50.46L200-250.46V-200Zm-60 60v-135.38l570-569.54 134.31 136.77L275.38-140H140Zm620-569.77L709.77-760 760-709.77Zm-125.75 75.52-24.79-25.67 50.46 50.46-25.67-24.79Z";
                    break;
                case "info":
                    d = "M450-290h60v-230h-60v230Zm52.92-307.75q9.39-9.29 9.39-23.02t-9.29-23.02q-9.29-9.28-23.02-9.28t-23.02 9.28q-9.29 9.29-9.29 23.02t9.39 23.02q9.38 9.29 22.92 9.29 13.54 0 22.92-9.29ZM480.07-100q-78.84 0-148.21-29.92t-120.68-81.21q-51.31-51.29-81.25-120.63Q100-401.1 100-479.93q0-78.84 29.92-148.21t81.21-120.68q51.29-51.31 120.63-81.25Q401.1-860 479.93-860q78.84 0 148.21 29.92t120.68 81.21q51.31 51.29 81.25 120.63Q860-558.9 860-480.07q0 78.84-29.92 148.21t-81.21 120.68q-51.29 51.31-120.63 81.25Q558.9-100 480.07-100Zm-.07-60q134 0 227-93t93-227q0-134-93-227t-227-93q-134 0-227 93t-93 227q0 134 93 227t227 93Zm0-320Z";
                    break;
                case "lock":
                    d = "M180-100v-520h120v-80q0-74.92 52.54-127.46Q405.08-880 480-880q74.92 0 127.46 52.54Q660-774.92 660-700v80h120v520H180Zm60-60h480v-400H240v400Zm289.58-150.42Q550-330.85 550-360t-20.42-49.58Q509.15-430 480-430t-49.58 20.42Q410-389.15 410-360t20.42 49.58Q450.85-290 480-290t49.58-20.42ZM360-620h240v-80q0-50-35-85t-85-35q-50 0-85 35t-35 85v80ZM240-160v-400 400Z";
                    break;
                case "save":
                    d = "M820-671.54V-140H140v-680h531.54L820-671.54ZM760-646 646-760H200v560h560v-446ZM550.77-298.37Q580-327.51 580-369.14q0-41.63-29.14-70.86-29.14-29.23-70.77-29.23-41.63 0-70.86 29.14Q380-410.95 380-369.32q0 41.63 29.14 70.86 29.14 29.23 70.77 29.23 41.63 0 70.86-29.14ZM255.39-564.62h328.45v-139.99H255.39v139.99ZM200-646v446-560 114Z";
                    break;
                case "stop":
                    d = "M320-640v320-320Zm-60 380v-440h440v440H260Zm60-60h320v-320H320v320Z";
                    break;
                case "tune":
                    d = "M450-130v-220h60v80h320v60H510v80h-60Zm-320-80v-60h220v60H130Zm160-160v-80H130v-60h160v-80h60v220h-60Zm160-80v-60h380v60H450Zm160-160v-220h60v80h160v60H670v80h-60Zm-480-80v-60h380v60H130Z";
                    break;
                case "undo":
                    d = "M288.08-220v-60h287.07q62.62 0 107.77-41.35 45.16-41.34 45.16-102.11 0-60.77-45.16-101.93-45.15-41.15-107.77-41.15H294.31l111.3 111.31-42.15 42.15L180-596.54 363.46-780l42.15 42.15-111.3 111.31h280.84q87.77 0 150.35 58.58t62.58 144.5q0 85.92-62.58 144.69Q662.92-220 575.15-220H288.08Z";
                    break;
                case "wifi":
                    d = "m254-346-62.46-63.69q57.69-57.9 132.12-88.72t156.31-30.82q81.88 0 156.61 31.19 74.73 31.2 131.88 89.58L706-346q-45-45-103.5-69.5T480-440q-64 0-122.5 24.5T254-346ZM84-516l-62.46-62.46q91.15-92.38 209.95-141.58 118.81-49.19 248.58-49.19 129.78 0 248.51 49.19 118.73 49.2 209.88 141.58L876-516q-79-79-181.5-121.5T480-680q-112 0-214.5 42.5T84-516Zm396 396L360.54-240.08q23.72-23.72 54.63-36.44 30.92-12.71 64.8-12.71 33.88 0 64.82 12.71 30.94 12.72 54.67 36.44L480-120Z";
                    break;
                case "60fps":
                    d = "M97.69-217.69v-524.62h284.62v84.62h-200v115.38h240v324.62H97.69Zm84.62-84.62h155.38v-155.38H182.31v155.38Zm400 0h195.38v-355.38H582.31v355.38Zm-84.62 84.62v-524.62h364.62v524.62H497.69Z";
                    break;
                case "arrow_upward":
                    d = "M450-180v-485.08L222.15-437.23 180-480l300-300 300 300-42.15 42.77L510-665.08V-180h-60Z";
                    break;
                case "block":
                    d = "M480.07-100q-78.84 0-148.21-29.92t-120.68-81.21q-51.31-51.29-81.25-120.63Q100-401.1 100-479.93q0-78.84 29.92-148.21t81.21-120.68q51.29-51.31 120.63-81.25Q401.1-860 479.93-860q78.84 0 148.21 29.92t120.68 81.21q51.31 51.29 81.25 120.63Q860-558.9 860-480.07q0 78.84-29.92 148.21t-81.21 120.68q-51.29 51.31-120.63 81.25Q558.9-100 480.07-100Zm-.07-60q56.29 0 108.42-19.04 52.12-19.04 95.27-55.11L234.15-683.69q-35.69 43.15-54.92 95.27Q160-536.29 160-480q0 134 93 227t227 93Zm245.85-116.31q36.07-43.15 55.11-95.27Q800-423.71 800-480q0-134-93-227t-227-93q-56.43 0-108.68 18.85-52.24 18.84-95.01 55.3l449.54 449.54Z";
                    break;
                case "check":
                    d = "M382-253.85 168.62-467.23 211.38-510 382-339.38 748.62-706l42.76 42.77L382-253.85Z";
                    break;
                case "close":
                    d = "M256-213.85 213.85-256l224-224-224-224L256-746.15l224 224 224-224L746.15-704l-224 224 224 224L704-213.85l-224-224-224 224Z";
                    break;
                case "pause":
                    d = "M530-220v-520h210v520H530Zm-310 0v-520h210v520H220Zm370-60h90v-400h-90v400Zm-310 0h90v-400h-90v400Zm0-400v400-400Zm310 0v400-400Z";
                    break;
                case "south":
                    d = "M480-100 213.08-366.92l41.77-41.77L450-214.15v-646.23h60v645.84l195.15-195.15 41.77 42.77L480-100Z";
                    break;
                case "speed":
                    d = "M479.04-325.92q33.57-1.08 49.27-24.23l217.07-314.46-315.23 216.3q-23.53 15.7-25.42 48.27-1.88 32.58 19.42 53.89 21.31 21.3 54.89 20.23ZM480-780q57.08 0 106.96 14.96 49.89 14.96 96.35 45.27l-56.39 36.46q-34.15-18.15-70.8-27.42Q519.46-720 480-720q-133 0-226.5 93.5T160-400q0 42 11.5 83t32.5 77h552q23-38 33.5-79t10.5-85q0-36-8.88-72.88-8.89-36.89-27.43-70.04l36.46-56.39q29.62 48.54 44.43 97.12 14.8 48.58 15.42 100.96.61 54.31-12.23 102.65-12.85 48.35-38.69 94.58-7.93 13-22.31 20.5Q772.38-180 756-180H204q-16 0-30.19-7.69-14.19-7.7-22.89-21.85-22.92-40-36.92-87.23Q100-344 100-400q0-78.38 29.77-147.42 29.77-69.04 81.19-120.85 51.43-51.81 120.96-81.77Q401.46-780 480-780Zm4.31 295.69Z";
                    break;
                case "swipe":
                    d = "M860-672.31H672.31V-720H796q-67.15-56.84-147.58-89.77Q568-842.69 480-842.69q-88 0-168.42 32.92Q231.15-776.84 164-720h123.69v47.69H100V-860h47.69v90.62q71.62-56.69 156.12-88.85 84.5-32.15 176.19-32.15t176.19 32.15q84.5 32.16 156.12 88.85V-860H860v187.69ZM427.62-100 194.77-333.08l49.92-50.38L370-350.31V-710h60v439.54l-121.23-33.16 144 143.62H720v-280h60v340H427.62Zm58.92-270v-190h60v190h-60Zm116.92 0v-150h60v150h-60Zm-24 92.69Z";
                    break;
                case "timer":
                    d = "M367.69-850v-60h224.62v60H367.69ZM450-407.69h60v-224.62h-60v224.62ZM348-126.77q-61.85-26.77-108.15-73.08-46.31-46.3-73.08-108.15Q140-369.85 140-440t26.77-132q26.77-61.85 73.08-108.15 46.3-46.31 108.15-73.08Q409.85-780 480-780q60.08 0 115.73 20.39 55.65 20.38 103.35 58.38l49.84-49.84 42.15 42.15-49.84 49.84q38 47.7 58.38 103.35Q820-500.08 820-440q0 70.15-26.77 132-26.77 61.85-73.08 108.15-46.3 46.31-108.15 73.08Q550.15-100 480-100t-132-26.77ZM678-242q82-82 82-198t-82-198q-82-82-198-82t-198 82q-82 82-82 198t82 198q82 82 198 82t198-82ZM480-440Z";
                    break;
                case "signal_cellular_alt":
                    d = "M220-180v-200h92.31v200H220Zm236.16 0v-400h92.3v400h-92.3Zm231.53 0v-600H780v600h-92.31Z";
                    break;
                case "progress_activity":
                    d = "M479.88-100q-78.03 0-147.33-29.9-69.29-29.9-121.02-81.63-51.73-51.73-81.63-121.02-29.9-69.3-29.9-147.33 0-78.98 29.96-147.97 29.96-69 81.58-120.61 51.61-51.62 121.04-81.58T480-860v60q-133 0-226.5 93.5T160-480q0 133 93.5 226.5T480-160q133 0 226.5-93.5T800-480h60q0 77.99-29.96 147.42-29.96 69.43-81.58 121.04-51.61 51.62-120.61 81.58Q558.86-100 479.88-100Z";
                    break;
                case "touch_app":
                    d = "M780-100H368.31L126.62-413.39l48.23-51.22 139 76.46v-346.46h60.61v452.38l-120.08-65.39L398.46-160H720v-289.23H469.85v-60H780V-100ZM188.16-614.61q-11.85-20.08-18.08-42.94-6.23-22.86-6.23-47.06 0-74.93 52.54-127.46 52.53-52.54 127.46-52.54 74.92 0 127.46 52.54 52.53 52.53 52.53 127.41 0 24.35-6.23 47.16-6.23 22.81-18.07 42.89l-51.69-30q8-14 12-28.5t4-31.5q0-50-35-85t-85-35q-50 0-85 35t-35 85q0 17 4 31.5t12 28.5l-51.69 30Zm371.07 309.99Z";
                    break;
                case "suara_game":
                    d = "M90-630L269.48-630L510-822.42L510-137.58L269.48-330L90-330ZM150-390L290.52-390L450-262.42L450-697.58L290.52-570L150-570ZM590-630L650-630L650-330L590-330ZM710-730L770-730L770-230L710-230ZM830-590L890-590L890-370L830-370Z";
                    break;
                case "hourglass_bottom":
                    d = "M596.08-563.15q47.77-48.54 47.77-116.85v-120h-327.7v120q0 68.31 47.77 116.85 47.77 48.54 116.08 48.54t116.08-48.54ZM180-100v-60h76.16v-120q0-67.54 36.96-122.96 36.96-55.43 97.96-77.04-61-22-97.96-77.23-36.96-55.23-36.96-122.77v-120H180v-60h600v60h-76.16v120q0 67.54-36.96 122.77Q629.92-502 568.92-480q61 21.61 97.96 77.04 36.96 55.42 36.96 122.96v120H780v60H180Z";
                    break;
                case "workspace_premium":
                    d = "m392-420.46 33.08-108.62-87-67.07h108.23L480-704.31l33.69 108.16h108.23l-87.61 67.07 33.07 108.62L480-488l-88 67.54ZM260-70.77v-286.31q-38-39.69-59-91.77-21-52.07-21-111.15 0-125.54 87.23-212.77T480-860q125.54 0 212.77 87.23T780-560q0 59.08-21 111.15-21 52.08-59 91.77v286.31l-220-70-220 70ZM650-390q70-70 70-170t-70-170q-70-70-170-70t-170 70q-70 70-70 170t70 170q70 70 170 70t170-70ZM320-158.62l160-42.92 160 42.92v-148.61q-34.23 22.31-74.92 34.77Q524.38-260 480-260q-44.38 0-85.08-12.46-40.69-12.46-74.92-34.77v148.61Zm160-74.3Z";
                    break;
                case "chevron_left":
                    d = "M560-253.85 333.85-480 560-706.15 602.15-664l-184 184 184 184L560-253.85Z";
                    break;
                case "r_memory_alt":
                    d = "M304.37-375.76q9.7-9.82 9.7-24.24v-160q0-14.42-9.88-24.24-9.87-9.83-24.37-9.83-14.49 0-24.19 9.83-9.7 9.82-9.7 24.24v160q0 14.42 9.88 24.24 9.87 9.83 24.37 9.83 14.49 0 24.19-9.83Zm200 0q9.7-9.82 9.7-24.24v-160q0-14.42-9.88-24.24-9.87-9.83-24.37-9.83-14.49 0-24.19 9.83-9.7 9.82-9.7 24.24v160q0 14.42 9.88 24.24 9.87 9.83 24.37 9.83 14.49 0 24.19-9.83Zm200 0q9.7-9.82 9.7-24.24v-160q0-14.42-9.88-24.24-9.87-9.83-24.37-9.83-14.49 0-24.19 9.83-9.7 9.82-9.7 24.24v160q0 14.42 9.88 24.24 9.87 9.83 24.37 9.83 14.49 0 24.19-9.83ZM142.15-194.02q-27.58 0-47.86-20.27-20.27-20.28-20.27-47.86v-435.7q0-27.58 20.27-47.98 20.28-20.39 47.86-20.39h63.78v-54.06q0-14.43 9.88-24.25 9.87-9.82 24.37-9.82 14.49 0 24.19 9.82 9.7 9.82 9.7 24.25v54.06h171.86v-54.06q0-14.43 9.88-24.25 9.87-9.82 24.37-9.82 14.49 0 24.19 9.82 9.7 9.82 9.7 24.25v54.06h171.86v-54.06q0-14.43 9.88-24.25 9.87-9.82 24.37-9.82 14.49 0 24.19 9.82 9.7 9.82 9.7 24.25v54.06h63.78q27.58 0 47.98 20.39 20.39 20.4 20.39 47.98v435.7q0 27.58-20.39 47.86-20.4 20.27-47.98 20.27h-63.78v54.3q0 14.43-9.88 24.25-9.87 9.82-24.37 9.82-14.49 0-24.19-9.82-9.7-9.82-9.7-24.25v-54.3H514.07v54.3q0 14.43-9.88 24.25-9.87 9.82-24.37 9.82-14.49 0-24.19-9.82-9.7-9.82-9.7-24.25v-54.3H274.07v54.3q0 14.43-9.88 24.25-9.87 9.82-24.37 9.82-14.49 0-24.19-9.82-9.7-9.82-9.7-24.25v-54.3h-63.78Z";
                    break;
                case "chevron_right":
                    d = "m517.85-480-184-184L376-706.15 602.15-480 376-253.85 333.85-296l184-184Z";
                    break;
                case "ads_click":
                    d = "M462.23-260.77q-85.61-7.31-143.92-69.77Q260-393 260-480q0-91.67 64.17-155.83Q388.33-700 480-700q87 0 149.46 58.12 62.46 58.11 69.77 143.73L635.62-517q-12.97-54-55.87-88.5Q536.86-640 480-640q-66 0-113 47t-47 113q0 57 34.69 100T443-324l19.23 63.23Zm48 159.15q-7.56 1.62-15.11 1.62H480q-78.85 0-148.2-29.92t-120.65-81.21q-51.3-51.29-81.22-120.63Q100-401.1 100-479.93q0-78.84 29.92-148.21t81.21-120.68q51.29-51.31 120.63-81.25Q401.1-860 479.93-860q78.84 0 148.21 29.93 69.37 29.92 120.68 81.22t81.25 120.65Q860-558.85 860-480v14.92q0 7.46-1.62 14.93L800-468v-12q0-134-93-227t-227-93q-134 0-227 93t-93 227q0 134 93 227t227 93h12l18.23 58.38Zm295.38 7.39L624.23-276l-43.46 131.38L480-480l335.38 100.77L684-335.77l181.77 181.38-60.16 60.16Z";
                    break;
                case "hearing":
                    d = "M680.38-90q-57.76 0-95.34-30.62-37.58-30.61-58.19-88.3-16.23-46.93-33.66-69.04-17.42-22.12-72.65-65.73-61.23-49.23-95.69-110.89-34.46-61.65-34.46-145.42 0-115.15 77.42-192.58Q445.23-870 560.38-870q112.85 0 189.5 74.15 76.66 74.16 79.73 185.85h-59.99q-3.08-86.15-62.89-143.08Q646.92-810 560.38-810q-88.84 0-149.42 60.58-60.58 60.57-60.58 149.42 0 69.54 29.5 121.19 29.5 51.66 79.89 90.04 49.69 36.85 76.96 70.73 27.27 33.89 43.19 78.19 15.54 44.39 37.54 67.12 22 22.73 62.92 22.73 34.16 0 59.58-23.11 25.43-23.12 28.89-56.89h60.76q-3.46 58.69-46.42 99.35Q740.23-90 680.38-90ZM249.15-304.62q-54.76-57.69-86.76-133.53-32-75.85-32-161.85 0-86.61 32-163.15t86.76-134.23L292.54-856q-48.08 51.15-75.12 116.27-27.04 65.11-27.04 139.73 0 73.23 27.04 138.04 27.04 64.81 75.12 115.96l-43.39 41.38Zm311.23-203.07q-38.92 0-65.61-27-26.69-27-26.69-65.31 0-38.92 26.69-65.61 26.69-26.7 65.61-26.7 38.93 0 65.62 26.7 26.69 26.69 26.69 65.61 0 38.31-26.69 65.31t-65.62 27Z";
                    break;
                case "restart_alt":
                    d = "M440-142.77q-112.54-14.62-186.27-99.15Q180-326.46 180-440q0-61 24.08-116.88 24.08-55.89 67.46-98.2l42.77 42.77q-36.85 33.62-55.58 78.04Q240-489.85 240-440q0 88 56.19 155.12 56.19 67.11 143.81 82.11v60Zm80 .77v-60q86.62-17.54 143.31-83.96Q720-352.38 720-440q0-100-70-170t-170-70h-14.15l54 54-42.16 42.15L351.54-710l126.15-126.15L519.85-794l-54 54H480q125.54 0 212.77 87.23T780-440q0 112.92-73.92 197.08Q632.15-158.77 520-142Z";
                    break;
                case "r_speed":
                    d = "M418-340q25 25 62.88 23.5T536-344l176.89-265.02q8.2-12.44-1.62-22.25-9.81-9.82-22.25-1.62L424-456q-26 18.24-28.38 54.74-2.38 36.5 22.38 61.26ZM192-154.02q-19.43 0-36.99-9.22-17.55-9.22-26.27-26.65-26.48-48.72-40.6-101.44Q74.02-344.04 74.02-399q0-84.2 31.86-158.27 31.86-74.08 86.7-129.41 54.83-55.34 128.41-87.44 73.58-32.1 157.01-32.1 84.43 0 159.01 31.98 74.58 31.98 130.03 87.32 55.46 55.33 87.44 129.41 31.98 74.08 31.74 158.51 0 54.96-13.24 108.17-13.24 53.22-40.48 100.94-10.2 17.19-27.39 26.53-17.2 9.34-36.87 9.34H192Z";
                    break;
                case "horizontal_rule":
                    d = "M180-450v-60h600v60H180Z";
                    break;
                case "warning":
                    d = "M74.62-140 480-840l405.38 700H74.62ZM178-200h604L480-720 178-200Zm302-47.69q13.73 0 23.02-9.29t9.29-23.02q0-13.73-9.29-23.02T480-312.31q-13.73 0-23.02 9.29T447.69-280q0 13.73 9.29 23.02t23.02 9.29Zm-30-104.62h60v-200h-60v200ZM480-460Z";
                    break;
                case "looks_two":
                    d = "M370-290h220v-60H430v-100h160v-220H370v60h160v100H370v220ZM140-140v-680h680v680H140Zm60-60h560v-560H200v560Zm0 0v-560 560Z";
                    break;
                case "videocam":
                    d = "M109.62-180v-600h599.99v255.39l140.77-140.77v370.76L709.61-435.39V-180H109.62Zm60-60h480v-480h-480v480Zm0 0v-480 480Z";
                    break;
                case "device_thermostat":
                    d = "M480-100q-74.92 0-127.46-52.54Q300-205.08 300-280q0-45.69 21.19-84.69 21.2-39 58.81-64.54V-760q0-41.92 29.04-70.96Q438.08-860 480-860q41.92 0 70.96 29.04Q580-801.92 580-760v330.77q37.61 25.54 58.81 64.54Q660-325.69 660-280q0 74.92-52.54 127.46Q554.92-100 480-100Zm-40-412.31h80v-50h-40v-35.38h40v-84.62h-40v-35.38h40V-760q0-17-11.5-28.5T480-800q-17 0-28.5 11.5T440-760v247.69Z";
                    break;
                case "r_open_with":
                    // Again a single-token rewrite applied before parsing, run once because the
                    // parsed result is cached.
                    d = "M440.39-209.3V-344q0-16.96 11.33-28.28 11.32-11.33 28.28-11.33t28.28 11.33q11.33 11.32 11.33 28.28v134.7l51.17-50.05q11.26-11.82 28.22-11.82t28.78 11.82q11.83 11.83 11.83 28.79 0 16.95-11.83 28.78L508.35-82.35q-6.13 6.13-13.39 9.26-7.26 3.13-14.96 3.13-7.7 0-14.96-3.13-7.26-3.13-13.39-9.26L332.22-201.78q-11.830-11.83-11.83-28.78 0-16.96 11.83-28.79 11.82-11.82 28.78-11.82t28.78 11.82l50.61 50.05ZM209.3-440.39l45.05 46.17q11.82 11.26 11.82 28.22t-11.82 28.78q-11.83 11.83-28.79 11.83-16.95 0-28.78-11.83L82.35-451.65q-6.13-6.13-9.26-13.39-3.13-7.26-3.13-14.96 0-7.7 3.13-14.96 3.13-7.26 9.26-13.39l115.43-115.43q11.83-11.83 28.78-11.83 16.96 0 28.79 11.83 11.82 11.82 11.82 28.78t-11.82 28.78l-46.05 46.61H344q16.96 0 28.28 11.33 11.33 11.32 11.33 28.28t-11.33 28.28q-11.32 11.33-28.28 11.33H209.3Zm541.96 0H617q-16.96 0-28.28-11.33-11.33-11.32-11.33-28.28t11.33-28.28q11.32-11.33 28.28-11.33h134.26l-45.61-46.17q-11.82-11.26-11.82-28.22t11.82-28.78q11.83-11.83 28.79-11.83 16.95 0 28.78 11.83l114.43 114.43q6.13 6.13 9.26 13.39 3.13 7.26 3.13 14.96 0 7.7-3.13 14.96-3.13 7.26-9.26 13.39L763.22-337.22q-11.83 11.83-28.78 11.83-16.96 0-28.79-11.83-11.82-11.82-11.82-28.78t11.82-28.78l45.61-45.61ZM440.39-751.26l-45.61 45.61q-11.82 11.82-28.78 11.82t-28.78-12.39q-11.83-11.82-11.83-28.5 0-16.67 11.83-29.06l114.43-113.87q6.13-6.13 13.39-9.26 7.26-3.13 14.96-3.13 7.7 0 14.96 3.13 7.26 3.13 13.39 9.26l114.43 114.43q11.83 11.83 11.83 28.78 0 16.96-11.83 28.79-11.82 11.82-28.78 11.82t-28.78-11.82l-45.61-45.61V-617q0 16.96-11.33 28.28-11.32 11.33-28.28 11.33t-28.28-11.33q-11.33-11.32-11.33-28.28v-134.26Z".replace("11.830-", "11.83-");
                    break;
                case "my_location":
                    d = "M450-72v-69.23q-125-12.85-210.46-98.31Q154.08-325 141.23-450H72v-60h69.23q12.85-125 98.31-210.46Q325-805.92 450-818.77V-888h60v69.23q125 12.85 210.46 98.31Q805.92-635 818.77-510H888v60h-69.23q-12.85 125-98.31 210.46Q635-154.08 510-141.23V-72h-60Zm228-210q82-82 82-198t-82-198q-82-82-198-82t-198 82q-82 82-82 198t82 198q82 82 198 82t198-82Zm-296.96-99.04Q340-422.08 340-480q0-57.92 41.04-98.96Q422.08-620 480-620q57.92 0 98.96 41.04Q620-537.92 620-480q0 57.92-41.04 98.96Q537.92-340 480-340q-57.92 0-98.96-41.04ZM536.5-423.5Q560-447 560-480t-23.5-56.5Q513-560 480-560t-56.5 23.5Q400-513 400-480t23.5 56.5Q447-400 480-400t56.5-23.5ZM480-480Z";
                    break;
                case "r_view_in_ar":
                    d = "m443.93-165.33-214.5-125.89q-15.68-9.48-24.37-25.25-8.69-15.77-8.69-33.92v-250.78q0-18.16 8.69-33.93 8.69-15.76 24.37-25.25l215.5-128.13q15.92-9.19 35.07-9.19t35.07 9.19l215.5 128.13q15.68 9.49 24.37 25.25 8.69 15.77 8.69 33.93v250.78q0 18.15-8.95 33.92-8.95 15.77-25.11 25.25l-217.5 125.89q-16.25 9.44-34.23 9.44-17.99 0-33.91-9.44ZM106.6-658.85q-13.9 0-23.24-9.34-9.34-9.34-9.34-23.29v-126.37q0-28.45 19.89-48.41 19.89-19.96 48.24-19.96h126.37q13.95 0 23.41 9.56t9.46 23.53q0 13.98-9.46 23.31-9.46 9.34-23.41 9.34h-129v129q0 13.95-9.51 23.29t-23.41 9.34Zm35.55 584.83q-28.35 0-48.24-19.89t-19.89-48.24v-126.37q0-13.95 9.51-23.41 9.52-9.46 23.42-9.46 13.9 0 23.24 9.46 9.33 9.46 9.33 23.41v129h129q13.95 0 23.41 9.51t9.46 23.41q0 13.9-9.46 23.24-9.46 9.34-23.41 9.34H142.15Zm675.7 0H691.48q-13.95 0-23.29-9.51-9.34-9.52-9.34-23.42 0-13.9 9.34-23.24 9.34-9.33 23.29-9.33h129v-129q0-13.95 9.51-23.41t23.49-9.46q13.97 0 23.35 9.46 9.39 9.46 9.39 23.41v126.37q0 28.35-19.96 48.24t-48.41 19.89Zm2.63-617.46v-129h-129q-13.95 0-23.29-9.51t-9.34-23.49q0-13.97 9.34-23.35 9.34-9.39 23.29-9.39h126.37q28.45 0 48.41 19.96 19.96 19.96 19.96 48.41v126.37q0 13.95-9.56 23.29t-23.53 9.34q-13.98 0-23.31-9.34-9.34-9.34-9.34-23.29Zm-525.22 71.31L265.5-602.5v37.33L450-459.12v217.62l30 18 30-18v-217.62l185.5-106.05v-37.33l-30.76-17.67L480-513.28 295.26-620.17Z";
                    break;
                case "settings":
                    d = "m387.69-100-15.23-121.85q-16.07-5.38-32.96-15.07-16.88-9.7-30.19-20.77L196.46-210l-92.3-160 97.61-73.77q-1.38-8.92-1.96-17.92-.58-9-.58-17.93 0-8.53.58-17.34t1.96-19.27L104.16-590l92.3-159.23 112.46 47.31q14.47-11.46 30.89-20.96t32.27-15.27L387.69-860h184.62l15.23 122.23q18 6.54 32.57 15.27 14.58 8.73 29.43 20.58l114-47.31L855.84-590l-99.15 74.92q2.15 9.69 2.35 18.12.19 8.42.19 16.96 0 8.15-.39 16.58-.38 8.42-2.76 19.27L854.46-370l-92.31 160-112.61-48.08q-14.85 11.85-30.31 20.96-15.46 9.12-31.69 14.89L572.31-100H387.69ZM440-160h78.62L533-267.15q30.62-8 55.96-22.73 25.35-14.74 48.89-37.89L737.23-286l39.39-68-86.77-65.38q5-15.54 6.8-30.47 1.81-14.92 1.81-30.15 0-15.62-1.81-30.15-1.8-14.54-6.8-29.7L777.38-606 738-674l-100.54 42.38q-20.08-21.46-48.11-37.92-28.04-16.46-56.73-23.31L520-800h-79.38l-13.24 106.77q-30.61 7.23-56.53 22.15-25.93 14.93-49.47 38.46L222-674l-39.38 68L269-541.62q-5 14.24-7 29.62t-2 32.38q0 15.62 2 30.62 2 15 6.62 29.62l-86 65.38L222-286l99-42q22.77 23.38 48.69 38.31 25.93 14.92 57.31 22.92L440-160Zm40.46-200q49.92 0 84.96-35.04 35.04-35.04 35.04-84.96 0-49.92-35.04-84.96Q530.38-600 480.46-600q-50.54 0-85.27 35.04T360.46-480q0 49.92 34.73 84.96Q429.92-360 480.46-360ZM480-480Z";
                    break;
                case "arrow_forward":
                    d = "M665.08-450H180v-60h485.08L437.23-737.85 480-780l300 300-300 300-42.77-42.15L665.08-450Z";
                    break;
                case "timer_fill":
                    d = "M367.69-850v-60h224.62v60H367.69ZM450-407.69h60v-224.62h-60v224.62ZM348-126.77q-61.85-26.77-108.15-73.08-46.31-46.3-73.08-108.15Q140-369.85 140-440t26.77-132q26.77-61.85 73.08-108.15 46.3-46.31 108.15-73.08Q409.85-780 480-780q60.08 0 115.73 20.39 55.65 20.38 103.35 58.38l49.84-49.84 42.15 42.15-49.84 49.84q38 47.7 58.38 103.35Q820-500.08 820-440q0 70.15-26.77 132-26.77 61.85-73.08 108.15-46.3 46.31-108.15 73.08Q550.15-100 480-100t-132-26.77Z";
                    break;
                case "autorenew":
                    d = "M206.69-334.92q-18.15-33.77-27.42-69.73Q170-440.62 170-478q0-129.77 90.31-220.88Q350.62-790 480-790h31.23l-74-74 42.15-42.15L625.54-760 479.38-613.85 437.23-656l74-74H480q-104.23 0-177.12 73.38Q230-583.23 230-478q0 24.85 5.42 49.65 5.43 24.81 16.27 48.43l-45 45ZM480.62-53.85 334.46-200l146.16-146.15L522.77-304l-74 74H480q104.23 0 177.12-73.38Q730-376.77 730-482q0-24.85-5.42-49.65-5.43-24.81-16.27-48.43l45-45q18.15 33.77 27.42 69.73Q790-519.38 790-482q0 129.77-90.31 220.88Q609.38-170 480-170h-31.23l74 74-42.15 42.15Z";
                    break;
                case "monitoring":
                    d = "M130-130v-65.77l60-60V-130h-60Zm160 0v-225.77l60-60V-130h-60Zm160 0v-285.77l60 61V-130h-60Zm160 0v-224.77l60-60V-130h-60Zm160 0v-385.77l60-60V-130h-60ZM130-351.23v-84.54l270-270 160 160 270-270v84.54l-270 270-160-160-270 270Z";
                    break;
                case "play_arrow":
                    d = "M340-236.16v-487.68L723.07-480 340-236.16ZM400-480Zm0 134 210.77-134L400-614v268Z";
                    break;
                case "bookmark":
                    d = "M220-150v-670h520v670L480-261.67 220-150Zm60-92 200-86 200 86v-518H280v518Zm0-518h400-400Z";
                    break;
                case "power_settings_new":
                    d = "M480.07-100q-78.84 0-148.21-29.93-69.37-29.92-120.68-81.22T129.93-331.8Q100-401.15 100-480q0-79.38 29.77-148.23t81.46-120.54l42.15 42.15q-44 44-68.69 101.88Q160-546.86 160-480q0 134 93 227t227 93q134 0 227-93t93-227q0-67-24.69-124.81t-68.69-101.81l42.15-42.15q51.69 51.69 81.46 120.54Q860-559.38 860-479.83q0 78.6-29.92 147.97t-81.21 120.68q-51.29 51.31-120.63 81.25Q558.9-100 480.07-100ZM450-440v-420h60v420h-60Z";
                    break;
                // A name not in the table leaves d null, which the check below turns into an empty
                // path instead of an error.
                default:
                    d = null;
                    break;
            }
            // Unknown names get a fresh empty Path that is drawn and discarded but not cached, so
            // every later call with that name runs the whole switch again and draws nothing, with
            // no exception or log.
            if (d == null) {
                path = new Path();
            } else {
                // Parses the path data into a new Path; if parsing throws, the exception leaves
                // this method before the put below, so nothing is cached for the name and the next
                // call tries again.
                path = PathParser.createPathFromPathData(d);
                // Shifting down by 960 places the outline in the 0 to 960 square that the later
                // scale assumes; skipping it would draw the icon one full size above its intended
                // box.
                Matrix m = new Matrix();
                m.setTranslate(0, 960f);
                // Path.transform with one argument changes this path in place; the Path was just
                // created by the parser, so no other holder sees the change.
                path.transform(m);
                // The shifted path is what gets cached, so cached entries are already in the 0 to
                // 960 square and must not be transformed again; one Path object is handed to every
                // caller of this name, so changing it in place would change every later draw.
                cache.put(name, path);
            }
        }
        // Maps the 960-unit square onto size pixels: size 48 gives 0.05, so path point 480 lands
        // 24 px into the box.
        float scale = size / 960f;
        // Saving first lets restore undo the translate and scale below, so the caller's canvas
        // comes back unchanged even though drawing happened in icon units.
        canvas.save();
        // Moves the origin to the box's top-left corner: with cx 100, cy 60 and size 48 that is
        // (76, 36), and the icon spans x 76 to 124 and y 36 to 84.
        canvas.translate(cx - size / 2, cy - size / 2);
        canvas.scale(scale, scale);
        // Only a positive strokePx adds an outline; zero or a negative value draws the plain fill.
        if (strokePx > 0f) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // strokePx picks the outline fraction rather than being a width itself: t = (strokePx
            // - 9) / 27 clamped to 0..1, and fraction = 0.041666668 - 0.010416668 × t. At strokePx
            // 9 or less the fraction is 0.041666668, at 36 or more it is 0.03125, and at 22.5,
            // where t is 0.5, it is about 0.036458.
            float strokeWidth = 0.041666668f + (-0.010416668f) * Math.max(0f, Math.min(1f, (strokePx - 9f) / 27f));
            // size / scale equals 960, so the width set here is in path units: 40 at the largest
            // fraction and 30 at the smallest. After the canvas scale the outline on screen is
            // fraction × size, e.g. 0.041666668 × 48 = 2 px, centered on the edge so the shape
            // grows by half of it on each side.
            paint.setStrokeWidth(strokeWidth * size / scale);
            // Miter joins keep corners pointed when the outline is thickened; the join, like the
            // stroke width, stays set on the caller's paint after this call.
            paint.setStrokeJoin(Paint.Join.MITER);
        } else {
            // Setting FILL explicitly also clears any stroke style left on a paint the caller
            // shares between draws.
            paint.setStyle(Paint.Style.FILL);
        }
        // Draws the cached Path itself; the canvas transform, not a copy of the path, does the
        // placing and scaling.
        canvas.drawPath(path, paint);
        // Puts the style back to FILL for the next user of the paint; the stroke width and join
        // are not put back, so a stroked draw leaves them on the paint.
        paint.setStyle(Paint.Style.FILL);
        // Must pair with the save above; without it the translate and scale would stay on the
        // caller's canvas for all later drawing.
        canvas.restore();
    }

    /**
     * Line height as a fixed multiple of the text size, picked by the flag: text size 20 px gives
     * 25 px when the flag is true and 26 px when it is false. The paint's font metrics are not
     * consulted.
     */
    public static float lineHeight(Paint paint, boolean oxaniumBy4b) {
        return paint.getTextSize() * (oxaniumBy4b ? 1.25f : 1.30f);
    }

    /**
     * Creates a new text paint; the size is given in dp and converted here with the density the
     * caller passes, and the letter spacing is given in em.
     */
    public static Paint createTextPaint(Typeface typeface, float textSizeDp, float letterSpacingEm, int color, float density) {
        // SUBPIXEL_TEXT_FLAG lets glyphs sit at fractional x positions, which keeps spacing even
        // when letter spacing produces advances that are not whole pixels.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        paint.setTypeface(typeface);
        // Example: 14 dp at density 2.625 gives 36.75 px; the result depends only on the density
        // argument, not on the instance field of the same name.
        paint.setTextSize(textSizeDp * density);
        // Letter spacing on a Paint is measured in em, so 0.05 on 36.75 px text adds about 1.84 px
        // per letter; drawCenteredText shifts back by half of that amount.
        paint.setLetterSpacing(letterSpacingEm);
        paint.setColor(color);
        return paint;
    }

    /**
     * Loads the requested font resource through FontLoader using this instance's context; the
     * constructor calls it once per typeface field.
     */
    public final Typeface loadFont(int resId) {
        Typeface font = FontLoader.load(context, resId);
        // A null result from FontLoader falls back to Typeface.DEFAULT, so callers never receive
        // null and text still draws in the system face.
        return font != null ? font : Typeface.DEFAULT;
    }
}
