/*
 * Receives the touch test's ActivityResult and passes map panel messages on to
 * GameLabFragment.showToast. Only RESULT_FIRST_USER switches tabs; RESULT_OK, RESULT_CANCELED and
 * any other code leave the fragment as it is.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The game lab's callbacks: shows the map panel's messages as the lab's toast, and takes the
 * result of a touch test (TouchTestActivity), whose "to fix" button opens the Fix tab.
 */
public final class ProfileCallbacks implements ActivityResultCallback<ActivityResult> {
    public final GameLabFragment fragment;

    public ProfileCallbacks(GameLabFragment fragment) {
        this.fragment = fragment;
    }

    /** Shows a message with its icon in the game lab's toast. */
    public final void showMessage(int iconRes, String message) {
        fragment.showToast(iconRes, message);
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // The rows are repainted from the saved results when the fragment resumes.
        if (result.getResultCode() == Activity.RESULT_FIRST_USER) {
            // RESULT_FIRST_USER is 1, the first result code an app may define for itself.
            fragment.selectTab(2, true);
        }
    }
}
