/*
 * A Runnable that starts the game in the activity, unless the activity is destroyed or finishing.
 */
package unnamed;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/**
 * Continues a game launch after the texture permit was refused and its banner shown (kind 1): the
 * game starts without the texture boost, unless the activity is gone.
 */
public final class DelayedLaunchTask implements Runnable {
    public final GameSpaceActivity activity;
    public final String gameId;
    public final int kind;

    public DelayedLaunchTask(GameSpaceActivity activity, String gameId, int kind) {
        this.activity = activity;
        this.gameId = gameId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Clearing launching here matters because no startGame call follows, and otherwise the
        // flag would stay set with no launch under way.
        if (activity.destroyed || activity.isFinishing()) {
            activity.launching = false;
            return;
        }
        activity.startGame(gameId, false);
    }
}
