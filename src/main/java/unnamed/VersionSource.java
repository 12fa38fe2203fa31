/*
 * Two separate queries; an implementation may report a local version with no remote one, or the
 * reverse.
 */
package unnamed;

import android.content.Context;

/** Versions of a dynamically loaded module: the one bundled locally and the one installed remotely. */
public interface VersionSource {
    int resolveLocal(Context context, String name, boolean desc);

    int resolveRemote(Context context, String name);
}
