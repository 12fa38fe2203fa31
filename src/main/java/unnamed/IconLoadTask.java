/*
 * Renders a package's icon into a fresh square ARGB bitmap with sides of size px. The icon is
 * looked up by the entry's package name through the repository's context.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.concurrent.Callable;

/**
 * Draws a game's icon at size x size px, for its game space card (run through TaskRunnable2 5).
 * Returns null when the package is gone.
 */
public final class IconLoadTask implements Callable<Bitmap> {
    public final AppRepository repo;
    public final AppEntry entry;
    public final int size;

    public IconLoadTask(AppRepository repo, AppEntry entry, int size) {
        this.repo = repo;
        this.entry = entry;
        this.size = size;
    }

    @Override
    public Bitmap call() {
        Drawable d;
        try {
            d = repo.context.getPackageManager().getApplicationIcon(entry.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package yields null instead of an exception, so callers need only a
            // null check.
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // These bounds stretch the drawable to fill the whole bitmap, whatever its intrinsic size.
        d.setBounds(0, 0, size, size);
        d.draw(canvas);
        return bitmap;
    }
}
