/*
 * Draws the card behind the sound panel's controls. It reads the bounds, density and colours from
 * the owning EqualizerView on every draw, so the card follows the owner's current layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/** The sound panel's card under the controls: its shadow and fill at the panel bounds. */
public final class IntroPanel extends View {
    public final EqualizerView owner;

    public IntroPanel(EqualizerView owner, Context context) {
        super(context);
        this.owner = owner;
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        EqualizerView o = owner;
        // Nothing is drawn until the owner reports a positive width, so no card appears before the
        // first layout.
        if (o.viewWidthDp <= 0f) return;
        Theme palette = o.palette;
        canvas.save();
        // The panel bounds are in dp, and scaling by density turns them into pixels; save and
        // restore keep that scale away from any later drawing. The shadow is drawn first so the
        // box covers it.
        canvas.scale(o.density, o.density);
        palette.drawShadow(o.panelLeft, o.panelTop, o.panelRight, o.panelBottom, 22f, 8f, 32f, palette.panelBorder, canvas);
        palette.drawRoundedBox(canvas, o.panelLeft, o.panelTop, o.panelRight, o.panelBottom, 22f, palette.panelColor, palette.borderColor);
        canvas.restore();
    }
}
