/*
 * Applies an icon loaded elsewhere. run caches a non-null icon under its package name, and shows
 * it only when the ImageView's tag still equals that package.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Kind 2: on the main thread, caches a loaded game icon of the GFX page and shows it if the view still wants that game. */
public final class IconApplyRunnable implements Runnable {
    public final GfxSettingsPanel panel;
    public final Drawable icon;
    public final String packageName;
    public final ImageView view;
    public final int kind;

    public IconApplyRunnable(GfxSettingsPanel panel, Drawable icon, String packageName, ImageView view, int kind) {
        this.panel = panel;
        this.icon = icon;
        this.packageName = packageName;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) throw new IllegalStateException("kind " + kind);
        if (icon != null) panel.iconCache.put(packageName, icon);
        // The tag check drops stale results when the view has been rebound to another game. The
        // cache is filled either way.
        if (packageName.equals(view.getTag())) view.setImageDrawable(icon);
    }
}
