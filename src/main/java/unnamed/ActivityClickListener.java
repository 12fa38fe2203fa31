/*
 * Handles two activity-level clicks chosen by kind; activity is the screen the click acts on.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Activity-level clicks. Kind 3: the settings sheet's ad privacy row, shown only when the consent
 * state asks for privacy options; no consent SDK (and so no options form) is in this build.
 * Kind 5: outside the game space's restart prompt, closes it.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // Kind 3 returns without doing anything, as no options form exists to show.
            case 3:
                return;
            case 5:
                // The game space's restart prompt: a tap outside closes it.
                ((com.selderel.optimize.ui.gamespace.GameSpaceActivity) activity).dismissToastOverlay();
                return;
            default:
                // Other kinds throw, so a wrong kind shows up at the first click.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
