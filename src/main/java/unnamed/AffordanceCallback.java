/*
 * Listener for shown, dismissed and error events, each with a Bundle, and for start, end and
 * deep-link signals.
 */
package unnamed;

import android.os.Bundle;

public interface AffordanceCallback {
    void onShown(Bundle bundle);

    void onDismissed(Bundle bundle);

    void onError(Bundle bundle);

    void onAffordanceStarted();

    void onAffordanceEnded();

    void onDeepLinkStarted();
}
