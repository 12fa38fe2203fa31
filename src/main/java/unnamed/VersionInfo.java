/*
 * Binder-capable interface exposing a version name and an integer version code.
 */
package unnamed;

import android.os.IInterface;

public interface VersionInfo extends IInterface {
    String getVersionName();

    int getVersionCode();
}
