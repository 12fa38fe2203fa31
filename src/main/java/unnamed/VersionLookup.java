/*
 * Static wrappers around DynamiteModule's two version queries, each called with a context and a
 * module name.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/** Looks up the versions of a Google Play services dynamite module. */
public final class VersionLookup {
    private VersionLookup() {
    }

    /** Version of the module bundled with the app, 0 when it has none. */
    public static int lookupLocal(Context context, String name, boolean desc) {
        return DynamiteModule.getLocalVersion(context, name);
    }

    /** Version of the module installed with Google Play services, 0 when there is none. */
    public static int lookupRemote(Context context, String name) {
        // The two lookups are independent, so either version can be 0 while the other is not.
        return DynamiteModule.getRemoteVersion(context, name);
    }
}
