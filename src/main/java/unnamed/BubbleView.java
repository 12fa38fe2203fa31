/*
 * Draws a filled circle with a state icon and turns touches into either a drag or a tap on the
 * owning FloatingBubbleController. Down records the touch point and the bubble's position; moves
 * past a small slop drag the bubble from that start; up either saves the new position or, for a
 * tap, flips collapsed, saves it and rebuilds the layout.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The stats bubble's round handle: dragging moves the bubble and its capsule (the spot is saved),
 * a tap folds or unfolds the capsule.
 */
public final class BubbleView extends View {
    public final FloatingBubbleController owner;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float downX;
    public float downY;
    public float startX;
    public float startY;
    public boolean dragging;

    public BubbleView(FloatingBubbleController owner) {
        super(owner.host.context);
        this.owner = owner;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        OverlayRenderer r = this.owner.host;
        // Radius scales with host.cornerRadius, which the drag code also uses as the scale for the
        // saved position.
        float radius = 18.0F * r.cornerRadius;
        this.paint.setColor(r.colorToastBackground);
        canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, radius, this.paint);
        this.paint.setColor(r.colorAccent);
        // The icon follows collapsed, so the tap path calls invalidate() to swap it.
        OverlayRenderer.drawIcon(canvas, this.owner.collapsed ? "monitoring" : "close",
                getWidth() / 2.0F, getHeight() / 2.0F, radius, this.paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        FloatingBubbleController o = this.owner;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, since the view itself moves while dragging and local
                // ones would shift under the finger.
                this.downX = e.getRawX();
                this.downY = e.getRawY();
                this.startX = o.posX;
                this.startY = o.posY;
                this.dragging = false;
                // Returning true on down is needed to receive the following move and up events.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = e.getRawX() - this.downX;
                float dy = e.getRawY() - this.downY;
                // Until the finger travels 6 dp (density * 6 px) nothing moves; once dragging
                // starts, the slop is not tested again.
                if (!this.dragging && Math.hypot(dx, dy) < o.host.density * 6.0F) return true;
                this.dragging = true;
                o.updatePosition(this.startX + dx, this.startY + dy);
                o.updateLayout();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                SharedPreferences prefs = (SharedPreferences) o.prefsStore.prefs;
                if (this.dragging) {
                    float scale = o.host.cornerRadius;
                    // Stored divided by cornerRadius; posX 300 at scale 2 is saved as 150.
                    prefs.edit().putFloat("x", o.posX / scale).putFloat("y", o.posY / scale).apply();
                } else {
                    o.collapsed = !o.collapsed;
                    prefs.edit().putBoolean("collapsed", o.collapsed).apply();
                    if (o.panelView != null) {
                        o.panelView.revealFraction = o.collapsed ? 0.0F : 1.0F;
                        o.panelView.setAlpha(o.collapsed ? 0.0F : 1.0F);
                    }
                    o.updateVisibility();
                    o.updatePosition(o.posX, o.posY);
                    o.updateLayout();
                    o.showViews();
                    invalidate();
                }
                return true;
            }
            default:
                return true;
        }
    }
}
