/*
 * A single check that is answered from the given Context and gives a yes-or-no result.
 */
package unnamed;

import android.content.Context;

/** Checks whether something the app needs (a permission, a service) is granted. */
public interface InstallationProvider {
    boolean isGranted(Context context);
}
