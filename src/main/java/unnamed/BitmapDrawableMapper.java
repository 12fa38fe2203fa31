/*
 * Converts a Bitmap, given as the Function input, into an AttributionElement that carries a
 * drawable for it, the parsed image URI and the size values fixed at construction.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class BitmapDrawableMapper implements com.google.common.base.Function {
    public final String imageUrl;
    public final double scale;
    public final int minWidth;
    public final int minHeight;

    public BitmapDrawableMapper(String imageUrl, double scale, int width, int height) {
        this.imageUrl = imageUrl;
        this.scale = scale;
        this.minWidth = width;
        this.minHeight = height;
    }

    @Override
    public final Object apply(Object t) {
        Bitmap bitmap = (Bitmap) t;
        // Resources.getSystem() supplies the system resources, so the drawable's density follows
        // the system display metrics rather than an app context.
        Resources resources = Resources.getSystem();
        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
        Uri uri = Uri.parse(this.imageUrl);
        return new AttributionElement(drawable, uri, this.scale, this.minWidth, this.minHeight, null);
    }
}
