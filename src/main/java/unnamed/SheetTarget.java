/*
 * Runnable that starts the main activity with an extra asking it to open the pairing page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.selderel.optimize.MainActivity;

/**
 * Where the access sheet's "go to activation" leads. Kind 1: the app's main screen, opened on the
 * pairing (activation) page.
 */
public final class SheetTarget implements Runnable {
    public final Activity activity;
    public final int kind;

    public SheetTarget(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a main activity already on the stack and
        // delivers the intent to it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.selderel.optimize.OPEN_PAIR", true);
        try {
            // Any runtime failure to start is swallowed, so the calling path does not crash.
            activity.startActivity(intent);
        } catch (RuntimeException ignored) {
        }
    }
}
