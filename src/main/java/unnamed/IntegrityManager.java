/*
 * Holds the package name, the service connection, a logger and two flags about the Play Store. It
 * also builds the Bundle arguments sent with each request. Nothing in this class sets the flags;
 * the static helpers only read them.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

/** The express integrity service connection and the checks made before each request. */
public class IntegrityManager {
    /** The bound service (a {@link RemoteBinderProxy}). */
    public static final class Connection {
        public Object binder;
        public Object service;
    }

    /** Logs failed calls. */
    public static final class Logger {
        /**
         * Formats the message with String.format and logs it at warning level under the
         * IntegrityService tag; a format string that does not fit its arguments throws
         * IllegalFormatException instead of logging.
         */
        public void log(Throwable error, String format, Object... args) {
            Log.w("IntegrityService", String.format(format, args), error);
        }

        /**
         * Works the same way as log, but logs at error level.
         */
        public void error(Throwable error, String format, Object... args) {
            Log.e("IntegrityService", String.format(format, args), error);
        }
    }

    public final String packageName;
    public final Connection connection = new Connection();
    public final Logger logger = new Logger();
    /** The Play Store is not installed (error -2). */
    public boolean playStoreMissing;
    /** The Play Store is too old for express requests (error -14). */
    public boolean playStoreOutdated;

    public IntegrityManager(String packageName) {
        this.packageName = packageName;
    }

    public static boolean isPlayStoreMissing(IntegrityManager manager) {
        return manager.playStoreMissing;
    }

    public static boolean isApiUnavailable(IntegrityManager manager) {
        return manager.playStoreMissing;
    }

    public static boolean isNetworkUnavailable(IntegrityManager manager) {
        return manager.playStoreOutdated;
    }

    public static boolean isServiceMissing(IntegrityManager manager) {
        return manager.playStoreOutdated;
    }

    /** Arguments of a warm-up request. */
    public static Bundle buildRequestBundle(IntegrityManager manager) {
        // Makes a fresh Bundle on every call, so a caller can add keys to it without affecting any
        // other request.
        Bundle bundle = new Bundle();
        bundle.putString("package.name", manager.packageName);
        return bundle;
    }

    /** Arguments of a token request. */
    public static Bundle buildRequestBundle(IntegrityManager manager, RequestInfo info, long cloudProjectNumber) {
        // Starts from the warm-up arguments, so a token request always carries package.name as
        // well; it then adds the request hash, the request mode and the cloud project number.
        Bundle bundle = buildRequestBundle(manager);
        bundle.putString("request.hash", info.requestHash);
        bundle.putInt("request.mode", info.requestMode);
        bundle.putLong("cloud.prj", cloudProjectNumber);
        return bundle;
    }
}
