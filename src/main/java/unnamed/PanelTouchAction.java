package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Texture sheet touches: kind 0 drags the preview's before / after split, kind 1 (the hold box)
 * shows the original while held.
 */
public final class PanelTouchAction implements View.OnTouchListener {
    public final TexturePanel panel;
    public final int kind;

    public PanelTouchAction(TexturePanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        TexturePanel p = panel;
        int a = e.getActionMasked();
        if (kind == 1) {
            if (a == MotionEvent.ACTION_DOWN) p.setPreviewMode(p.isAnyEnabled());
            else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) p.setPreviewMode(false);
            return true;
        }
        if (v.getWidth() <= 0 || !p.isAnyEnabled()) return false;
        if (a == MotionEvent.ACTION_DOWN) v.getParent().requestDisallowInterceptTouchEvent(true);
        p.preview.splitFraction = Math.max(0.05f, Math.min(0.95f, e.getX() / v.getWidth()));
        p.preview.invalidate();
        p.updateHandles();
        return true;
    }
}
