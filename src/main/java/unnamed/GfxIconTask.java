/*
 * Loads an app icon on the calling background thread and hands it to the panel's main handler,
 * which stores it in the panel's icon cache and sets it on the ImageView. The view's tag is
 * checked at that point, so a view that was reused for another package in the meantime keeps its
 * own icon.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Loads a game's icon for the GFX page off the main thread, caches it and shows it if still wanted. */
public final class GfxIconTask implements Runnable {
    public final GfxSettingsPanel panel;
    public final String packageName;
    public final ImageView view;

    public GfxIconTask(GfxSettingsPanel panel, String packageName, ImageView view) {
        this.panel = panel;
        this.packageName = packageName;
        this.view = view;
    }

    @Override
    public void run() {
        Drawable icon;
        try {
            icon = panel.appContext.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        panel.mainHandler.post(() -> {
            panel.iconCache.put(packageName, icon);
            if (packageName.equals(view.getTag())) view.setImageDrawable(icon);
        });
    }
}
