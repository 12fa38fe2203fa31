/*
 * Guards the installation store across processes with an exclusive lock on a file in the app's
 * files directory, taken by acquire and given up by release.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/** A lock on the installation store file shared by the app's processes. */
public final class FidFileLock {
    public final FileChannel channel;
    public final FileLock lock;

    private FidFileLock(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /** Takes the lock, waiting for other processes; null when the lock file cannot be used. */
    public static FidFileLock acquire(Context context) {
        FileChannel channel = null;
        try {
            // The "rw" mode creates the lock file if missing; channel.lock() blocks until no other
            // process holds the lock.
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            return new FidFileLock(channel, channel.lock());
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // The channel is closed on failure so the open file is not left behind.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                    // already failing
                }
            }
            return null;
        }
    }

    public void release() {
        try {
            // Lock is released before the channel is closed.
            lock.release();
            channel.close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }
}
