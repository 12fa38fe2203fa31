/*
 * A broadcast receiver that keeps one flag for whether the user is actually at the screen. Other
 * code can poll that flag instead of registering for these broadcasts itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tracks whether the screen is in use: off after SCREEN_OFF, on after USER_PRESENT. */
public final class ScreenReceiver extends BroadcastReceiver {
    public final Context context;
    /**
     * Starts true. It is volatile because the receiver writes it on the broadcast thread while
     * other threads may read it.
     */
    public volatile boolean screenOn = true;

    public ScreenReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.SCREEN_OFF".equals(action)) {
            screenOn = false;
        } else if ("android.intent.action.USER_PRESENT".equals(action)) {
            screenOn = true;
        }
    }
}
