/*
 * Opens the premium offer by starting MainActivity with a boolean extra. CLEAR_TOP together with
 * SINGLE_TOP reuses an instance already on the back stack, which gets the intent through
 * onNewIntent instead of being recreated.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.selderel.optimize.MainActivity;

/**
 * Opens the app's premium offer: the main screen with the extra
 * "com.selderel.optimize.OPEN_PREMIUM". onDone runs on the next frame of the caller's window.
 */
public final class PremiumScreens {
    public static final String EXTRA_OPEN_PREMIUM = "com.selderel.optimize.OPEN_PREMIUM";

    private PremiumScreens() {
    }

    public static void open(Activity activity, Runnable onDone) {
        Intent intent = new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_OPEN_PREMIUM, true);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // If starting the activity throws, the method returns quietly and onDone never runs.
            return;
        }
        if (onDone != null) activity.getWindow().getDecorView().post(onDone);
    }
}
