/*
 * Takes a screenshot by running screencap through AccessManager's shell and decoding the PNG bytes
 * it prints.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** A screenshot taken through the shell (screencap), and the gallery album screenshots go to. */
public final class ScreenCapture {
    public static final String ALBUM_NAME = "Selderel";

    private ScreenCapture() {
    }

    /** The current screen, or null without shell access or on failure. */
    public static Bitmap capture(Context context) {
        // With -p, screencap writes a whole PNG file to standard output, so the bytes can be
        // decoded directly.
        byte[] png = AccessManager.getInstance(context).runCommandForBytes("screencap -p");
        // Null or empty output means the command could not run or failed, so decoding is skipped.
        if (png == null || png.length == 0) return null;
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
