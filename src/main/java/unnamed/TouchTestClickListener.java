/*
 * Maps each kind to one action on the activity; the three finish codes let the caller tell a
 * cancel, a finished result and any other kind apart.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.selderel.optimize.ui.gamelab.TouchTestActivity;

/**
 * Buttons of TouchTestActivity, by kind: 0 close during the test, 1 close the result, 2 done
 * (finish the test now), 3 retry, 4 go to the game lab's Fix tab.
 */
public final class TouchTestClickListener implements View.OnClickListener {
    public final TouchTestActivity activity;
    public final int kind;

    public TouchTestClickListener(TouchTestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finishWithCode(Activity.RESULT_CANCELED);
                return;
            case 1:
                activity.finishWithCode(Activity.RESULT_OK);
                return;
            case 2:
                activity.finishTest();
                return;
            case 3:
                activity.reset();
                return;
            // Kind 4, and every other unmatched kind, finishes with RESULT_FIRST_USER.
            default:
                activity.finishWithCode(Activity.RESULT_FIRST_USER);
        }
    }
}
