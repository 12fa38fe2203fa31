/*
 * Implementations receive the whole broadcast Intent, extras included, in a single call.
 */
package unnamed;

import android.content.Intent;

/** A receiver target (DispatchReceiver kind 1) that handles the broadcast's intent. */
public interface IntentHandler {
    void dispatch(Intent intent);
}
