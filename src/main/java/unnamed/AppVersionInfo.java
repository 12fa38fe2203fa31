/*
 * Immutable value holding a context, a package name and a version code. The version code is kept
 * as the String given, not parsed.
 */
package unnamed;

import android.content.Context;

/** The app's package name and version code, as reported with ad requests. */
public final class AppVersionInfo {
    public final Context context;
    public final String packageName;
    public final String versionCode;

    public AppVersionInfo(Context context, String packageName, String versionCode) {
        this.context = context;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }
}
