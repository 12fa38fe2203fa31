/*
 * Overlay view that draws one slot's marker centered in itself, reading the slot's settings on
 * every draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The marker window of a drag / stable-aim slot: its circle (or crosshair) in the accent color. */
public final class LoadingView extends View {
    public final OverlayController2 slot;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingView(OverlayController2 slot) {
        super(slot.displayMetrics.context);
        this.slot = slot;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DragConfig settings = slot.settings;
        OverlayRenderer r = slot.displayMetrics;
        // The marker size is settings.size scaled by display density, and the fill and the stroke
        // both use the accent color; for example, size 10 at density 2.5 draws at 25 pixels.
        OverlayController2.drawMarker(canvas, settings.slot, getWidth() / 2f, getHeight() / 2f,
                settings.size * r.density, r.colorAccent, r.colorAccent, fillPaint, strokePaint);
    }
}
