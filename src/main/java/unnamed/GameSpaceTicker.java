/*
 * Runnable that re-posts itself on the activity's UI handler in one of two modes. Mode 0 is a
 * 1.5-second poll: while the activity is resumed and on tab 0, it hands work to the activity's
 * executors and launches a loader at most every 3 seconds. Any other mode refreshes four clock
 * views and reschedules itself for just after the next minute.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class GameSpaceTicker implements Runnable {
    public final GameSpaceActivity activity;
    public final int mode;

    public GameSpaceTicker(GameSpaceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                GameSpaceActivity activity = this.activity;
                Handler handler = activity.uiHandler;
                // When the activity is not resumed, nothing is re-posted, so the poll stops until
                // something posts it again.
                if (activity.resumed) {
                    if (activity.currentTab != 0) {
                        handler.postDelayed(this, 1500L);
                    } else {
                        activity.mediaExecutor.execute(new GameSpaceTask(activity, 4));
                        if (activity.deviceState == null) {
                            activity.deviceState = new DeviceState(activity);
                        }
                        activity.bgExecutor.execute(new GameSpaceTask(activity, 6));
                        // Throttles launches: at least 3 seconds must have passed since
                        // lastActionTime and no start may be pending; both fields are updated
                        // before the loader is queued.
                        if (System.currentTimeMillis() - activity.lastActionTime >= 3000L &&
                                !activity.pendingStart) {
                            activity.pendingStart = true;
                            activity.lastActionTime = System.currentTimeMillis();
                            Context appCtx = activity.getApplicationContext();
                            activity.launchExecutor.execute(new ActivityLoader(activity, appCtx, 1));
                        }
                        handler.postDelayed(this, 1500L);
                    }
                }
                break;
            default:
                long now = System.currentTimeMillis();
                String timeStr = new SimpleDateFormat("", Locale.US).format(new Date(now));
                this.activity.clockView.setText(timeStr);
                this.activity.pfClock.setText(timeStr);
                this.activity.btClock.setText(timeStr);
                this.activity.gfClock.setText(timeStr);

                // Aims 50 ms past the next minute boundary: at now % 60000 = 12000 the delay is
                // 48050 ms.
                long nextDelay = 60050L - now % 60000L;
                this.activity.uiHandler.postDelayed(this, nextDelay);
                break;
        }
    }
}
