/*
 * Draws the status box in density-independent units: it scales the canvas by the owner's density,
 * fills a rounded box, and centres the owner's wrapped status text vertically, one line per row.
 * The text comes from statusLine, which reads the owner's holding flag and mode. Each draw stores
 * that text back on the owner as statusText.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/** The sound panel's status box, left of the hearing button: what the effect is doing now. */
public final class StatusView extends View {
    public final EqualizerView owner;

    public StatusView(EqualizerView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /** The status line for the owner's mode (0 off, 1 applying, 2/3 on, 4 locked, 5/6 unsupported). */
    public final String statusLine() {
        EqualizerView o = owner;
        // Holding takes priority over every mode.
        if (o.holding) return o.statusHoldText;
        switch (o.mode) {
            case 1:
                return o.statusApplyingText;
            case 5:
                return o.statusGameUnsupportedText;
            case 6:
                return o.statusPhoneUnsupportedText;
            default:
                // Modes 0, 2, 3, 4 and any others end here and show the on or off text, depending
                // on whether the effect is active.
                return o.isEffectActive() ? o.toastOnText : o.toastOffText;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        EqualizerView o = owner;
        float density = o.density;
        float w = getWidth() / density;
        float h = getHeight() / density;
        // Drawing is skipped until layout gives the view a size, so statusText is not set before
        // then either.
        if (w <= 0f || h <= 0f) return;
        o.statusText = statusLine();
        canvas.save();
        canvas.scale(density, density);
        Theme palette = o.palette;
        palette.drawRoundedBox(canvas, 0f, 0f, w, h, 14f, palette.surfaceAlt, palette.surface);
        String[] lines = o.knobRowB.wrapLines(o.statusText);
        float lineHeight = OverlayRenderer.lineHeight(o.buttonPaint, false);
        // Example: three lines of height 16 in a 60-unit box start at 30 − 24 = 6, which centres
        // the block.
        float top = h / 2f - lines.length * lineHeight / 2f;
        for (String line : lines) {
            OverlayRenderer.drawCenteredText(canvas, o.buttonPaint, line, 12f,
                    OverlayRenderer.baselineOffset(o.buttonPaint, false, top));
            top += lineHeight;
        }
        canvas.restore();
    }
}
