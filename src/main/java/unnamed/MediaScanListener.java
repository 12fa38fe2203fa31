/*
 * The scanner's callback thread stores the URI under lock and wakes every waiter. Since the store
 * happens under the same lock, a woken waiter that reads result[0] sees it. A failed scan delivers
 * a null URI.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** Hands the content URI of a scanned file to result[0] and wakes the thread waiting on lock. */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Object lock;
    public final Uri[] result;

    public MediaScanListener(Object lock, Uri[] result) {
        this.lock = lock;
        this.result = result;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        synchronized (lock) {
            result[0] = uri;
            lock.notifyAll();
        }
    }
}
