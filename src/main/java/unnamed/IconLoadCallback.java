/*
 * Consumer for island-row icon loads. It applies the bitmap with the adapter loader's cached
 * colour for the package, or with the loader's default colour when none is cached.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.function.Consumer;

/** Kind 1: puts a loaded icon on an island row, if the row still shows that package. */
public final class IconLoadCallback implements Consumer<Bitmap> {
    public final int kind;
    public final AppHolder holder;
    public final String packageName;

    public IconLoadCallback(int kind, AppHolder holder, String packageName) {
        this.kind = kind;
        this.holder = holder;
        this.packageName = packageName;
    }

    @Override
    public void accept(Bitmap bitmap) {
        // Drops null bitmaps. It also drops results for a row that is now bound to a different
        // app, or to no app, so a recycled row never shows the wrong icon.
        if (bitmap == null || holder.app == null || !holder.app.packageName.equals(packageName)) return;
        Integer color = holder.adapter.imageLoader.colors.get(packageName);
        holder.iconView.setIcon(bitmap, color == null ? holder.adapter.imageLoader.defaultColor : color);
    }
}
