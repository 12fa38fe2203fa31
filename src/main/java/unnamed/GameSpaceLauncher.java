/*
 * Runs one of several game-space actions, chosen by an integer code, for a given activity and an
 * optional game id. Code 0 opens GameSpaceActivity. Code 1 refreshes the balance through ZyCore
 * and posts feature info to the UI thread. Code 2 starts a background thread that runs this class
 * again with code 3. Code 3 asks ZyCore whether the feature opens and posts the answer to the UI
 * thread. Any other code hands off to gateLaunch. The static tokenCheckRunning flag on
 * GameSpaceActivity stops code 2 from starting another thread while the flag is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

public final class GameSpaceLauncher implements Runnable {
    public final int action;
    public final Activity activity;
    public final String gameId;

    public GameSpaceLauncher(int action, Activity activity, String gameId) {
        this.action = action;
        this.activity = activity;
        this.gameId = gameId;
    }

    /**
     * Fixed to code 3, the form that code 2 hands to its background thread.
     */
    public GameSpaceLauncher(Activity activity, String gameId) {
        this.action = 3;
        this.gameId = gameId;
        this.activity = activity;
    }

    /**
     * Opens the game outside the game space, in a new task. Returns 1 when it was started, 0 when
     * it has no launch intent or could not be started.
     */
    public static int launch(Activity activity, String packageName) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package without a launchable activity gives null here, which is reported as 0.
        if (launch == null) return 0;
        // NEW_TASK starts the game in a task of its own.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(launch);
            return 1;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // 0: open the game space, 1: refresh the balance and show feature info,
    // 2: start the background feature check once, 3: open the feature, else: gate the launch.
    @Override
    public final void run() {
        String pkg;
        int action = this.action;
        String gameId = this.gameId;
        Activity activity = this.activity;
        switch (action) {
            case 0:
                boolean openRunning = GameSpaceActivity.tokenCheckRunning;
                Intent intent = new Intent(activity, GameSpaceActivity.class);
                // Without a game id, the screen opens with no GAME_ID extra.
                if (gameId != null) {
                    intent.putExtra("com.selderel.optimize.GAME_ID", gameId);
                }
                activity.startActivity(intent);
                return;
            case 1:
                boolean balanceRunning = GameSpaceActivity.tokenCheckRunning;
                ZyCore.refreshBalance(false);
                int[] featureInfo = ZyCore.featureInfo(0);
                activity.runOnUiThread(new TaskRunnable2(activity, gameId, 8, featureInfo));
                return;
            case 2:
                if (!GameSpaceActivity.tokenCheckRunning) {
                    // The flag is set before the thread starts, so calls made while it is true
                    // return without starting another thread.
                    GameSpaceActivity.tokenCheckRunning = true;
                    new Thread(new GameSpaceLauncher(activity, gameId), "optimize-space").start();
                    return;
                }
                return;
            case 3:
                boolean featureRunning = GameSpaceActivity.tokenCheckRunning;
                // A null game id reaches featureOpen as an empty string.
                if (gameId != null) {
                    pkg = gameId;
                } else {
                    pkg = "";
                }
                activity.runOnUiThread(new UiTask(activity, ZyCore.featureOpen(0, pkg), gameId, 7));
                return;
            default:
                GameSpaceActivity.gateLaunch(activity, gameId);
                return;
        }
    }
}
