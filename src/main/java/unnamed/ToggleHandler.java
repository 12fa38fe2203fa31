/*
 * Keeps one crosshair window in step with three flags: enabled, hidden and the settings' own
 * switch. setHidden and outside callers go through refresh, which removes the window when any flag
 * is off. Otherwise refresh sizes and places the window, then adds it or updates it.
 */
package unnamed;

import android.view.WindowManager;

/** The crosshair overlay: a centred, untouchable window drawn from the crosshair settings. */
public final class ToggleHandler {
    public final OverlayRenderer metrics;
    public final WindowManager windowManager;
    public final CrosshairSettings settings;
    public ToggleView view;
    public WindowManager.LayoutParams params;
    public boolean enabled;
    public boolean hidden;

    public ToggleHandler(OverlayRenderer metrics, WindowManager windowManager, CrosshairSettings settings) {
        this.metrics = metrics;
        this.windowManager = windowManager;
        this.settings = settings;
    }

    public final void setHidden(boolean hidden) {
        // An unchanged value skips the window work.
        if (this.hidden == hidden) return;
        this.hidden = hidden;
        refresh();
    }

    /** Shows, updates or removes the window to match enabled / hidden / the settings. */
    public final void refresh() {
        // All three must hold; if any one is off, the window is removed.
        boolean show = this.enabled && !this.hidden && this.settings.enabled;
        if (!show) {
            if (this.view != null) {
                try {
                    this.windowManager.removeViewImmediate(this.view);
                } catch (RuntimeException ignored) {
                }
                this.view = null;
            }
            return;
        }
        // A square 120 dp on each side, e.g. 360 px at density 3.
        int side = Math.round(this.metrics.density * 120.0F);
        if (this.params == null) {
            // Built once and reused; later calls only rewrite its size and position.
            this.params = FloatingBubbleController.createLayoutParams(side, side, false);
        }
        // Centred on the screen, moved by the offsets (in dp).
        this.params.width = side;
        this.params.height = side;
        // x is half of layoutMode minus side, plus offsetX scaled by density: 1080 and 360 give
        // 360 before the offset is added.
        this.params.x = Math.round((this.metrics.layoutMode - side) / 2.0F + this.settings.offsetX * this.metrics.density);
        this.params.y = Math.round((this.metrics.gravity - side) / 2.0F + this.settings.offsetY * this.metrics.density);
        if (this.view == null) {
            this.view = new ToggleView(this);
            try {
                this.windowManager.addView(this.view, this.params);
            } catch (RuntimeException e) {
                // A failed add leaves view null, so the next refresh tries again.
                this.view = null;
            }
        } else {
            // Redraws for changed settings even when the layout stays the same.
            this.view.invalidate();
            try {
                this.windowManager.updateViewLayout(this.view, this.params);
            } catch (RuntimeException ignored) {
            }
        }
    }
}
