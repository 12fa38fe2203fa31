/*
 * Consumer for icon loads: a non-null bitmap goes on the row's icon view with the view's current
 * color, and null leaves the view unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

import com.selderel.optimize.ui.GameIconView;

import java.util.function.Consumer;

/** Puts a loaded app icon on a home list row. */
public final class IconCallback implements Consumer<Bitmap> {
    public final GameIconView iconView;

    public IconCallback(GameIconView iconView) {
        this.iconView = iconView;
    }

    @Override
    public void accept(Bitmap bitmap) {
        if (bitmap != null) iconView.setIcon(bitmap, iconView.color);
    }
}
