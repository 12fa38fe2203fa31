/*
 * Gets the request code, result code and Intent, as Activity.onActivityResult does.
 */
package unnamed;

import android.content.Intent;

/** Receives the result of a request it launched. */
public interface ActivityResultTarget {
    void onResult(int requestCode, int resultCode, Intent data);
}
