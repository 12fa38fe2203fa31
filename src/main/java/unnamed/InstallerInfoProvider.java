/*
 * A single query that is answered from the given Context alone.
 */
package unnamed;

import android.content.Context;

/** Names the package that installed this app, or "" when unknown. */
public interface InstallerInfoProvider {
    String getInstallerPackage(Context context);
}
