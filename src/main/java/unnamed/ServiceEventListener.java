/*
 * Single callback that takes the activity from which the grant screen is started.
 */
package unnamed;

import android.app.Activity;

/** Opens the screen where the user grants something (settings, or the permission request). */
public interface ServiceEventListener {
    void openAccessSettings(Activity activity);
}
