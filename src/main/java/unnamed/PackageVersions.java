/*
 * Wraps Handler.createAsync, which requires API 28, to give callers an asynchronous Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Calls of API 28 and up. */
public final class PackageVersions {
    private PackageVersions() {
    }

    /** A Handler whose messages are asynchronous (not held back by sync barriers). */
    public static Handler createHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
