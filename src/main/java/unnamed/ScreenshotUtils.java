/*
 * Captures an overlay layer as a Bitmap through commands run by AccessManager, and saves bitmaps
 * as JPEG into the Pictures album. Capture tries a raw pixel dump with a small little-endian
 * header first, then an encoded image, and returns null when neither gives usable data. On Android
 * Q and later, saving goes through a pending MediaStore entry that is published or deleted at the
 * end. Older versions write a temp file in the external cache, run a command built from the temp
 * and target paths, and wait briefly for the media scanner to give a content URI.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.selderel.optimize.core.ZyCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class ScreenshotUtils {

    public static final String ALBUM_DIR = "";

    /**
     * Captures the overlay layer as a bitmap. A raw pixel dump is tried first, an encoded
     * image is used as fallback.
     */
    public static Bitmap captureOverlayBitmap(Context context) {
        AccessManager accessManager = AccessManager.getInstance(context);
        // Try the raw pixel dump first
        String ovRawCmd = ZyCore.ovCmd(16, 0, 0, 0, null, null);
        Bitmap rawBitmap = null;
        // An empty command string skips both attempts and returns null.
        if (!ovRawCmd.isEmpty()) {
            byte[] rawData = accessManager.runCommandForBytes(ovRawCmd);
            // Requires 16 bytes before the three header ints at offsets 0, 4 and 8 are read.
            if (rawData != null && rawData.length >= 16) {
                ByteBuffer header = ByteBuffer.wrap(rawData).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                int width = header.getInt(0);
                int height = header.getInt(4);
                int format = header.getInt(8);
                if (width > 0 && height > 0 && width <= 8192 && height <= 8192) {
                    // Computed in long so the size product cannot overflow int.
                    long pixelBytes = (long) width * (long) height * 4L;
                    // The pixel data is taken to end the array, so dataStart is whatever comes
                    // before it, e.g. 1080x1920 gives 8294400 pixel bytes, and an 8294416-byte
                    // dump gives a dataStart of 16.
                    long dataStart = rawData.length - pixelBytes;
                    // The header in front of the pixel data must be 12 to 32 bytes long
                    if ((format == 1 || format == 2) && dataStart >= 12L &&
                            dataStart <= 32L) {
                        rawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        ByteBuffer src = ByteBuffer.wrap(rawData, (int) dataStart, (int) pixelBytes);
                        // Copies four bytes per pixel in ARGB_8888 layout, starting at dataStart.
                        rawBitmap.copyPixelsFromBuffer(src);
                        // Treat alpha as opaque
                        rawBitmap.setHasAlpha(false);
                    }
                }
            }
            if (rawBitmap != null) {
                return rawBitmap;
            }
            // Fall back to an encoded image
            String ovEncodedCmd = ZyCore.ovCmd(16, 1, 0, 0, null, null);
            if (!ovEncodedCmd.isEmpty()) {
                byte[] encodedData = accessManager.runCommandForBytes(ovEncodedCmd);
                // Fewer than 64 bytes counts as no image, and decodeByteArray itself returns null
                // for data it cannot decode.
                if (encodedData != null && encodedData.length >= 64) {
                    return BitmapFactory.decodeByteArray(encodedData, 0, encodedData.length);
                }
            }
        }
        return null;
    }

    /**
     * Returns a content URI for the saved JPEG, a file URI if the scanner does not answer in time,
     * or null on failure; InterruptedException comes from the wait on the scan.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, String pkg) throws IOException, InterruptedException {
        String name = "Game";
        // The app label of pkg names the file when found and nonempty; otherwise "Game" stays,
        // including when the package is unknown.
        if (pkg != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
                String label = String.valueOf(pm.getApplicationLabel(ai)).replaceAll("", "");
                if (!label.isEmpty()) name = label;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        String timeStamp = new SimpleDateFormat("", Locale.US).format(new Date());
        String fileName = "" + name + "_" + timeStamp + ".jpg";
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + ALBUM_DIR);
            // A pending entry stays hidden from other apps until IS_PENDING is cleared.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            Uri collection = MediaStore.Images.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL_PRIMARY);
            // A null insert result leaves success false, so null is returned.
            Uri itemUri = resolver.insert(collection, values);
            boolean success = false;
            if (itemUri != null) {
                // try-with-resources closes the stream before the finally block runs, so the entry
                // is published only after all bytes are flushed.
                try (OutputStream out = resolver.openOutputStream(itemUri)) {
                    if (out != null) {
                        success = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                } finally {
                    // Any failure, including an exception from the stream or from compress,
                    // deletes the partly written entry before the exception propagates.
                    if (success) {
                        ContentValues clearPending = new ContentValues();
                        clearPending.put(MediaStore.Images.Media.IS_PENDING, 0);
                        resolver.update(itemUri, clearPending, null, null);
                    } else {
                        resolver.delete(itemUri, null, null);
                    }
                }
            }
            return success ? itemUri : null;
        } else {
            // The external cache can be null when storage is unavailable, and then null is
            // returned.
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                File tempFile = new File(cacheDir, fileName);
                try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                    boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    if (!ok) return null;
                }

                String appDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + Environment.DIRECTORY_PICTURES + "/" + ALBUM_DIR;
                String targetPath = appDirPath + "/" + fileName;
                AccessManager accessManager = AccessManager.getInstance(context);
                // The command's outcome is not checked; success is judged below by whether the
                // target file exists.
                accessManager.executeCommand("" + appDirPath + "" + tempFile.getAbsolutePath() + "' '" + targetPath + "'");
                // The temp file is deleted whether or not the command worked.
                tempFile.delete();

                File targetFile = new File(targetPath);
                if (targetFile.exists()) {
                    // Wait up to 3 seconds for the media scanner to return a content URI;
                    // otherwise fall back to a file:// URI.
                    final Uri[] resultUri = {null};
                    // resultUri and lock are handed to MediaScanListener, and the wait below ends
                    // early only if something notifies on lock.
                    final Object lock = new Object();
                    MediaScannerConnection.scanFile(context, new String[]{targetPath},
                            new String[]{"image/jpeg"},
                            new MediaScanListener(lock, resultUri));
                    synchronized (lock) {
                        // If a URI is already set, there is no wait at all.
                        if (resultUri[0] == null) lock.wait(3000);
                    }
                    return resultUri[0] != null ? resultUri[0] : Uri.fromFile(new File(targetPath));
                }
            }
            return null;
        }
    }
}
