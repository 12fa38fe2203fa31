/*
 * Reads the owner's settings and density at each draw, so a plain invalidate picks up any change
 * to them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** Draws the crosshair: a cross with a centre dot, sized, rotated and coloured by the settings. */
public final class ToggleView extends View {
    public final ToggleHandler owner;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ToggleView(ToggleHandler owner) {
        super(owner.metrics.context);
        this.owner = owner;
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        CrosshairSettings s = this.owner.settings;
        float d = this.owner.metrics.density;
        float cx = getWidth() / 2.0F;
        float cy = getHeight() / 2.0F;
        // size10 is tenths of 2 dp per arm unit; thickness is a percent of 2 dp.
        float arm = s.size * 2.0F * d;
        // The stroke never drops below 1 px; thickness 50 at density 3 gives 3 px.
        float stroke = Math.max(1.0F, 2.0F * d * s.thickness / 100.0F);
        this.paint.setColor(s.resolveColor());
        // Comes after setColor, which also replaces the alpha; 50 percent gives round(127.5) =
        // 128.
        this.paint.setAlpha(Math.round(255 * s.alpha / 100.0F));
        this.paint.setStrokeWidth(stroke);
        // save and restore confine the rotation to this draw.
        canvas.save();
        canvas.rotate(s.rotation, cx, cy);
        // Arms start 35% of the way out from the centre, leaving a gap around the dot, whose
        // radius equals the stroke width.
        float gap = arm * 0.35F;
        canvas.drawLine(cx - arm, cy, cx - gap, cy, this.paint);
        canvas.drawLine(cx + gap, cy, cx + arm, cy, this.paint);
        canvas.drawLine(cx, cy - arm, cx, cy - gap, this.paint);
        canvas.drawLine(cx, cy + gap, cx, cy + arm, this.paint);
        canvas.drawCircle(cx, cy, stroke, this.paint);
        canvas.restore();
    }
}
